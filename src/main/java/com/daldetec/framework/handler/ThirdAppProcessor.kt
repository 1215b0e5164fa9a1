/*
 * Opens URLs with app-specific schemes (dialer, mail, SMS, payment and map apps) through external
 * Intents, at priority 2. canHandle is a prefix test against SUPPORTED_PROTOCOLS, and handle
 * repeats those prefixes in three groups. tel: goes to ACTION_DIAL, and the map schemes launch
 * with no failure toast. The remaining schemes use ACTION_VIEW and show a toast on failure.
 */
package com.daldetec.framework.handler

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.daldetec.baselibrary.utils.LogUtils

/**
 * 第三方App处理器
 * 处理需要启动第三方应用的URL协议
 */
class ThirdAppProcessor : BaseDeeplinkProcessor(priority = 2) {
    
    companion object {
        private const val TAG = "ThirdPartyAppProcessor"
        
        // 定义需要处理的协议
        private val SUPPORTED_PROTOCOLS = arrayOf(
            "weixin:",
            "alipays:",
            "alipay",
            "sms:",
            "mailto:",
            "tel:",
            "bdapp:",
            "androidamap:",
            "qqmap:"
        )
    }
    
    override fun canHandle(url: String): Boolean {
        return SUPPORTED_PROTOCOLS.any { protocol ->
            matchesProtocol(url, protocol)
        }
    }
    
    override fun handle(url: String, context: Context, deeplinkContext: DeeplinkContext): Boolean {
        LogUtils.d(TAG, "Handling third-party app URL: $url")
        
        // Every matched branch returns true even when the launch failed, because safeStartIntent
        // swallows the error, so DeeplinkHandler stops at this processor. The "alipay" entry has
        // no colon, so any URL that starts with those letters, including alipays:, falls into the
        // second group.
        return when {
            matchesProtocol(url, "tel:") -> {
                handlePhoneCall(url, context)
                true
            }
            matchesProtocol(url, "mailto:") || 
            matchesProtocol(url, "sms:") || 
            matchesProtocol(url, "weixin:") || 
            matchesProtocol(url, "alipays:") || 
            matchesProtocol(url, "alipay") -> {
                handleAppScheme(url, context)
                true
            }
            matchesProtocol(url, "bdapp:") || 
            matchesProtocol(url, "androidamap:") || 
            matchesProtocol(url, "qqmap:") -> {
                handleMapApp(url, context)
                true
            }
            else -> false
        }
    }
    
    private fun handlePhoneCall(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        safeStartIntent(context, intent, "打开拨号器失败，请检查是否已安装！")
    }
    
    private fun handleAppScheme(url: String, context: Context) {
        val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
        }
        safeStartIntent(context, intent, "打开客户端失败，请检查是否已安装！")
    }
    
    private fun handleMapApp(url: String, context: Context) {
        val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
        }
        safeStartIntent(context, intent)
    }
}
