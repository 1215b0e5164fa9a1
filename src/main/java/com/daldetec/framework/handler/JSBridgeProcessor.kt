/*
 * Sends URLs that MkBridgeHandler recognises to MkBridgeHandler.handleMKJsBridge, together with
 * the context's WebView. Its priority of 4 puts it last among the defaults. It returns false
 * without calling the bridge when the WebView is missing or detached, so DeeplinkHandler keeps
 * looking.
 */
package com.daldetec.framework.handler

import android.content.Context

import com.daldetec.baselibrary.utils.LogUtils
import com.daldetec.framework.extend.module.MkBridgeHandler

/**
 * JS Bridge处理器
 * 处理MKJsBridge协议的URL
 */
class JSBridgeProcessor : BaseDeeplinkProcessor(priority = 4) {
    
    companion object {
        private const val TAG = "JSBridgeProcessor"
    }
    
    override fun canHandle(url: String): Boolean {
        return MkBridgeHandler.isMKJSBridge(url)
    }
    
    override fun handle(url: String, context: Context, deeplinkContext: DeeplinkContext): Boolean {
        LogUtils.d(TAG, "Handling JS Bridge URL: $url")
        
        val webView = deeplinkContext.webView
        if (webView == null || !deeplinkContext.isWebViewValid()) {
            LogUtils.w(TAG, "WebView is null or not valid in deeplink context")
            return false
        }
        
        MkBridgeHandler.handleMKJsBridge(webView, url)
        return true
    }
}
