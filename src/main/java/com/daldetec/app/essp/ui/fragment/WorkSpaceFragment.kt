/*
 * Shows the workbench Weex page, rendered by WeexViewFragment under page name workspace.
 */
package com.daldetec.app.essp.ui.fragment

import com.daldetec.framework.frament.WeexViewFragment

/**
 * 工作台
 */
class WorkSpaceFragment : WeexViewFragment() {

    override fun assertUrl(): String = "file://assets/dist/page/workbench/workbench.js"

    override fun getPageName(): String = "workspace"
}
