/*
 * Gives each processor a fixed priority, taken from the constructor, and shared helpers. One
 * helper launches an Intent, logging any launch error and swallowing it. The others are string
 * checks that subclasses use in canHandle. Subclasses still supply canHandle and handle from
 * DeeplinkProcessor.
 */
package com.daldetec.framework.handler

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.daldetec.baselibrary.utils.LogUtils

/**
 * 基础Deeplink处理器抽象类
 * 提供通用的Intent启动方法
 */
abstract class BaseDeeplinkProcessor(private val priority: Int = 0) : DeeplinkProcessor {
    
    companion object {
        private const val TAG = "BaseDeeplinkProcessor"
    }
    
    override fun getPriority(): Int = priority

    /**
     * 安全启动Intent的通用方法
     */
    protected fun safeStartIntent(context: Context, intent: Intent, errorMessage: String? = null) {
        try {
            context.startActivity(intent)
            LogUtils.d(TAG, "Successfully launched intent: ${intent.action} - ${intent.data}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch intent: ${intent.action} - ${intent.data}", e)
            errorMessage?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 检查URL是否匹配指定的协议
     */
    protected fun matchesProtocol(url: String, protocol: String): Boolean {
        // The prefix test is case-sensitive, so "TEL:123" does not match "tel:".
        return url.startsWith(protocol)
    }
    
    /**
     * 检查URL是否包含指定的文本
     */
    protected fun containsText(url: String, text: String): Boolean {
        return url.contains(text)
    }
    
    /**
     * 验证URL是否有效
     */
    protected fun isValidUrl(url: String): Boolean {
        return url.isNotBlank() && url.length <= 2048 // 限制URL长度
    }
}
