/*
 * Carries the WebView and Activity for one URL. isWebViewValid is false once the WebView has no
 * Handler, as when it is detached.
 */
package com.daldetec.framework.handler

import android.app.Activity
import android.webkit.WebView

/**
 * Deeplink处理上下文
 * 包含处理URL所需的相关信息
 */
data class DeeplinkContext(
    var webView: WebView? = null,
    var activity: Activity? = null
) {
    
    /**
     * 检查WebView是否有效（未被销毁）
     */
    fun isWebViewValid(): Boolean {
        return webView?.handler?.looper != null
    }
}
