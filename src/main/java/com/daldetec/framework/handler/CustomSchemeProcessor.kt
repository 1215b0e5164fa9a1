package com.daldetec.framework.handler

import android.content.Context
import android.webkit.WebView

import com.daldetec.baselibrary.utils.LogUtils
import com.taobao.weex.ui.component.WXComponent

/**
 * 自定义协议处理器
 * 处理tansunessp://协议的URL
 */
class CustomSchemeProcessor(
    private val wxComponent: WXComponent<*>
) : BaseDeeplinkProcessor(priority = 1) {

    companion object {
        private const val TAG = "CustomSchemeProcessor"
        private const val DALDETEC_ESSP_PROTOCOL = "tansunessp://"
        private const val VERIFY_INTERCEPT_URL = "deeplink://test/verify-intercept"

        /**
         * 转义JavaScript字符串
         */
        private fun escapeJsString(str: String): String {
            return str
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t")
                .replace("/", "\\/")
                .replace("&", "\\&")
                .replace("=", "\\=")
        }
    }

    /**
     * The exact-match test URL skips the length check, while any other URL must be non-blank and
     * at most 2048 characters long.
     */
    override fun canHandle(url: String): Boolean {
        // 测试URL拦截验证（优先检查）
        if (url == VERIFY_INTERCEPT_URL) {
            LogUtils.d(TAG, "Verify intercept test URL detected: $url")
            return true
        }

        // 检查tansunessp://协议
        return matchesProtocol(url, DALDETEC_ESSP_PROTOCOL) && isValidUrl(url)
    }

    override fun handle(url: String, context: Context, deeplinkContext: DeeplinkContext): Boolean {
        LogUtils.d(TAG, "Handling custom scheme URL: $url")

        val webView = deeplinkContext.webView
        if (webView == null) {
            LogUtils.w(TAG, "WebView is null in deeplink context")
            return false
        }

        if (!deeplinkContext.isWebViewValid()) {
            LogUtils.w(TAG, "WebView is no longer valid")
            return false
        }

        // 处理测试URL（verify-intercept）和实际的自定义协议URL
        webView.post {
            // 再次检查WebView状态
            if (!deeplinkContext.isWebViewValid()) {
                // The WebView can be detached between posting and running, so validity is tested
                // again inside the runnable.
                LogUtils.w(TAG, "WebView is no longer valid before callback execution")
                return@post
            }

            // The payload puts the URL under data with resultCode 1, wrapped in the tsResult key.
            // An exception from fireEvent is only logged, and the caller has already received true
            // by then.
            try {
                // 触发interceptedMessage事件
                val eventData = mutableMapOf<String, Any>()
                eventData["tsResult"] = mapOf(
                    "data" to url,
                    "resultCode" to 1,
                    "resultMsg" to "web内部链接拦截回调"
                )
                wxComponent.fireEvent("interceptedMessage", eventData)

                LogUtils.d(TAG, "Successfully triggered callback for URL: $url")

            } catch (e: Exception) {
                LogUtils.e(TAG, "Error executing JavaScript: ${e.message}")
            }
        }

        return true
    }
}
