/*
 * Hosts the home Weex page and passes dialog visibility to its host activity.
 */
package com.daldetec.app.essp.ui.fragment

import com.daldetec.app.essp.ui.activity.MainActivity
import com.daldetec.framework.frament.WeexViewFragment

/**
 * 首页
 */
class HomeFragment : WeexViewFragment() {

    override fun assertUrl(): String = "file://assets/dist/page/homePage.js"

    override fun getPageName(): String = "home"

    override fun onDialogShow(show: Boolean) {
        super.onDialogShow(show)
        val act = activity
        // With any other host activity, a dialog change only reaches the base logging.
        if (act is MainActivity) {
            act.hoverBottomBar(show)
        }
    }
}
