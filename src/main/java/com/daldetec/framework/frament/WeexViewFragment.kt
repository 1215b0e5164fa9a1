/*
 * Embeds one Weex page in a fragment, with subclasses supplying the bundle URL and page name.
 * onCreate builds a WXSDKInstance and tries to render. While the Weex engine is not initialized,
 * it shows a progress bar and retries every two seconds on the main thread. The rendered root view
 * is kept so that a recreated fragment view can re-attach it without rendering again. Lifecycle
 * callbacks are forwarded to the instance, and a layout listener on the root turns overlay
 * children into onDialogShow calls.
 */
package com.daldetec.framework.frament

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.daldetec.baselibrary.utils.LogUtils
import com.daldetec.framework.R
import com.daldetec.framework.utils.AppConfig
import com.daldetec.framework.utils.NotchSizeUtils
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.RenderContainer
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.ui.view.WXFrameLayout
import java.io.File
import java.net.URLDecoder

abstract class WeexViewFragment : Fragment(), IWXRenderListener {
    private lateinit var mInstance: WXSDKInstance
    private val mConfigMap = mutableMapOf<String, Any>()
    /**
     * Set once renderByUrl has run for the current instance; it blocks a second render and tells
     * onViewCreated to re-attach the existing root instead.
     */
    private var hasRendered = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The pending engine-ready retry: at most one is queued, and it is cleared when it fires, on
     * reload and on destroy.
     */
    private var waitRenderRunnable: Runnable? = null
    private var weexRootView: View? = null

    private fun createWeexInstance() {
        mInstance = WXSDKInstance(requireActivity())
        mInstance.registerRenderListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createWeexInstance()
        mInstance.onActivityCreate()
        renderWeexView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate runs before any view exists, so its showProgress call did nothing; here the
        // progress bar is set to match engine readiness.
        if (!hasRendered) {
            showProgress(!WXSDKEngine.isInitialized())
        } else {
            weexRootView?.let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
                view.findViewById<FrameLayout>(R.id.container)?.addView(root)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.activity_wxpage, container, false)

    override fun onResume() {
        super.onResume()
        mInstance.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        mInstance.onActivityPause()
    }

    override fun onStart() {
        super.onStart()
        mInstance.onActivityStart()
    }

    override fun onStop() {
        super.onStop()
        mInstance.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        waitRenderRunnable?.let { mainHandler.removeCallbacks(it) }
        waitRenderRunnable = null
        mInstance.onActivityDestroy()
    }

    abstract fun assertUrl(): String

    abstract fun getPageName(): String

    private fun renderWeexView() {
        Log.d("WeexViewFragment", "renderWeexView")
        if (hasRendered) return

        // WXSDKEngine 初始化尚未完成，此处等待
        if (!WXSDKEngine.isInitialized()) {
            showProgress(true)
            scheduleRenderCheck()
            return
        }

        showProgress(false)

        // WEEX 资源访问路径
        val bundleUrl = URLDecoder.decode(assertUrl(), "UTF-8")
        mConfigMap["bundleUrl"] = bundleUrl
        mConfigMap["haveNotch"] = NotchSizeUtils.hasNotch(requireActivity()).toString()
        mConfigMap["resourcesPath"] = getImagePath()
        val url = assetFilePath(Uri.parse(bundleUrl)) ?: bundleUrl
        LogUtils.d("url=$url")
        mInstance.renderByUrl(
            getPageName(), url, mConfigMap, null,
            WXRenderStrategy.APPEND_ASYNC
        )
        hasRendered = true
    }

    /**
     * Discards the current instance and its root view, then renders from scratch; resetting
     * rootChildCount makes the next layout pass re-check dialog state.
     */
    fun reloadWeexView() {
        waitRenderRunnable?.let { mainHandler.removeCallbacks(it) }
        waitRenderRunnable = null
        hasRendered = false
        weexRootView = null
        rootChildCount = 0
        view?.findViewById<FrameLayout>(R.id.container)?.removeAllViews()
        mInstance.onActivityDestroy()
        createWeexInstance()
        mInstance.onActivityCreate()
        renderWeexView()
    }

    private fun assetFilePath(uri: Uri): String? =
        if (AppConfig.getHotUpdate()) {
            val path = if ("file" == uri.scheme) {
                assembleFilePath(uri)
            } else {
                uri.toString()
            }
            "${activity?.filesDir}/assets/$path"
                .takeIf { File(it).exists() }?.let { "file://$it" }
        } else null

    private fun assembleFilePath(uri: Uri): String =
        uri.path?.replaceFirst("/", "") ?: ""

    /**
     * The render container's child count at the last layout pass; a change in it triggers a dialog
     * check.
     */
    private var rootChildCount = 0

    /**
     * SDK 初始化可能延迟，每 2 秒检查一次直到初始化完成后渲染
     */
    private fun scheduleRenderCheck() {
        if (waitRenderRunnable != null) return
        val runnable = Runnable {
            // Cleared before rendering, so that if the engine is still not ready, renderWeexView
            // can queue the next retry.
            waitRenderRunnable = null
            renderWeexView()
        }
        waitRenderRunnable = runnable
        mainHandler.postDelayed(runnable, 2000L)
    }

    private fun showProgress(show: Boolean) {
        view?.findViewById<LinearLayout>(R.id.ll_progress)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Tells the page where images live: the images folder under filesDir with hot update on,
     * otherwise the assets: prefix.
     */
    private fun getImagePath(): String =
        if (AppConfig.getHotUpdate()) {
            "${requireContext().filesDir}${File.separator}assets${File.separator}images${File.separator}"
        } else {
            "assets:"
        }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        weexRootView = view
        if (view != null && getView() is ViewGroup) {
            getView()?.findViewById<FrameLayout>(R.id.container)?.apply {
                removeAllViews()
                addView(view)
            }
            // When the child count changes and more than one child exists, the topmost child's
            // component tree is searched for attrId dialog_container. Falling back to a single
            // child reports the dialog as closed.
            if (view is RenderContainer) {
                view.viewTreeObserver.addOnGlobalLayoutListener {
                    if (rootChildCount != view.childCount) {
                        if (view.childCount > 1) {
                            val lastView =
                                view.getChildAt(view.childCount - 1) as? WXFrameLayout
                            lastView?.run {
                                val components = component as? WXVContainer<*>
                                components?.run {
                                    onDialogShow(
                                        findComponentByAttrId(
                                            this,
                                            "dialog_container"
                                        ) != null
                                    )
                                }
                            }
                        } else {
                            onDialogShow(false)
                        }
                    }
                    rootChildCount = view.childCount
                }
            }
        }
    }

    /**
     * A depth-first search that returns the first component, starting with the root itself, whose
     * attrId attribute in string form equals attrId. It returns null when nothing matches or the
     * root is null.
     */
    private fun findComponentByAttrId(
        rootComponent: WXComponent<*>?,
        attrId: String
    ): WXComponent<*>? {
        if (rootComponent == null) return null
        val curAttrId = rootComponent.attrs["attrId"]
        if (curAttrId != null && attrId == "$curAttrId") return rootComponent
        if (rootComponent is WXVContainer<*>) {
            for (i in 0 until rootComponent.childCount) {
                findComponentByAttrId(rootComponent.getChild(i), attrId)?.run { return this }
            }
        }
        return null
    }

    open fun onDialogShow(show: Boolean) {
        LogUtils.d("onDialogShow")
    }

    override fun onRenderSuccess(
        instance: WXSDKInstance?, width: Int,
        height: Int
    ) {
        LogUtils.d("onRenderSuccess")
    }

    override fun onRefreshSuccess(
        instance: WXSDKInstance?,
        width: Int,
        height: Int
    ) {
    }

    override fun onException(
        instance: WXSDKInstance?,
        errCode: String?,
        msg: String?
    ) {
    }
}
