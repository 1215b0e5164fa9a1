/*
 * Shows the personal Weex page, rendered by WeexViewFragment under page name me.
 */
package com.daldetec.app.essp.ui.fragment

import com.daldetec.framework.frament.WeexViewFragment

/**
 * 个人主页
 */
class MeFragment : WeexViewFragment() {


    override fun assertUrl(): String = "file://assets/dist/page/my/my.js"

    override fun getPageName(): String = "me"
}
