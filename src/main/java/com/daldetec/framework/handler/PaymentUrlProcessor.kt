/*
 * Loads URLs that mention the payment gateway address into the current WebView, presenting the
 * gateway address as the origin. Its priority is 3.
 */
package com.daldetec.framework.handler

import android.content.Context
import android.os.Build
import android.util.Log

import com.daldetec.baselibrary.utils.LogUtils

/**
 * 支付URL处理器
 * 处理包含支付相关域名的URL
 */
class PaymentUrlProcessor : BaseDeeplinkProcessor(priority = 3) {
    
    companion object {
        private const val TAG = "PaymentUrlProcessor"
        private const val PAYMENT_URL = "https://payment-gateway.example"
    }
    
    override fun canHandle(url: String): Boolean {
        // Matches anywhere in the URL, so a query parameter that contains the gateway address is
        // enough.
        return containsText(url, PAYMENT_URL)
    }
    
    override fun handle(url: String, context: Context, deeplinkContext: DeeplinkContext): Boolean {
        LogUtils.d(TAG, "Handling payment URL: $url")
        
        val webView = deeplinkContext.webView
        if (webView == null || !deeplinkContext.isWebViewValid()) {
            Log.w(TAG, "WebView is null in deeplink context")
            return false
        }
        
        // 根据Android版本选择不同的加载方式
        if (Build.VERSION.RELEASE == "4.4.3" || Build.VERSION.RELEASE == "4.4.4") {
            // On releases exactly "4.4.3" or "4.4.4", an empty page is loaded first with the
            // gateway as its base URL, and then the target is loaded. Every other release sends
            // the gateway as the Referer header instead.
            webView.loadDataWithBaseURL(PAYMENT_URL, "", "text/html", "UTF-8", null)
            webView.loadUrl(url)
        } else {
            val extraHeaders = HashMap<String, String>()
            extraHeaders["Referer"] = PAYMENT_URL
            webView.loadUrl(url, extraHeaders)
        }
        
        return true
    }
}
