/*
 * Keeps a priority-sorted list of DeeplinkProcessor strategies and routes each URL to the first
 * one that both accepts and handles it. The constructor registers three defaults, so a new
 * instance reports a count of 3. Callers may add, replace or remove processors later. Every access
 * to the list locks on the list itself, and handleUrl holds that lock while the processors run.
 */
package com.daldetec.framework.handler

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.WebView

import com.daldetec.baselibrary.utils.LogUtils

/**
 * Deeplink处理器管理类
 * 负责管理和分发Deeplink处理任务
 */
class DeeplinkHandler(private val context: Context) {
    
    companion object {
        private const val TAG = "DeeplinkHandler"
    }
    
    // 处理器列表，按优先级排序
    private val processors = mutableListOf<DeeplinkProcessor>()
    
    init {
        // 注册默认处理器
        registerDefaultProcessors()
    }
    
    /**
     * 注册默认的处理器
     */
    private fun registerDefaultProcessors() {
        // 第三方App处理器
        registerProcessor(ThirdAppProcessor())
        
        // 支付链接处理器
        registerProcessor(PaymentUrlProcessor())
        
        // JS Bridge处理器
        registerProcessor(JSBridgeProcessor())
    }
    
    /**
     * 注册自定义处理器
     */
    fun registerProcessor(processor: DeeplinkProcessor) {
        synchronized(processors) {
            // 检查是否已经存在相同类型的处理器
            val existingIndex = processors.indexOfFirst { it::class.java == processor::class.java }
            
            if (existingIndex >= 0) {
                // 替换已存在的处理器
                processors[existingIndex] = processor
            } else {
                // 添加新处理器
                processors.add(processor)
            }
            
            // 按优先级排序（数值越小优先级越高）
            processors.sortBy { it.getPriority() }
        }
        
        LogUtils.d(TAG, "Registered processor: ${processor::class.java.simpleName} with priority: ${processor.getPriority()}")
    }
    
    /**
     * 移除处理器
     */
    fun unregisterProcessor(processor: DeeplinkProcessor) {
        synchronized(processors) {
            // Removal matches by equals, which for the processors shown means the same instance.
            // Passing a fresh object of the same class therefore removes nothing.
            processors.remove(processor)
        }
        LogUtils.d(TAG, "Unregistered processor: ${processor::class.java.simpleName}")
    }
    
    /**
     * 处理Deeplink URL
     * @param url 要处理的URL
     * @param webView 相关的WebView
     * @param activity 相关的Activity
     * @return 是否成功处理
     */
    fun handleUrl(url: String, webView: WebView, activity: Activity): Boolean {
        LogUtils.d(TAG, "Handling URL: $url")
        
        val handleContext = DeeplinkContext(
            webView = webView,
            activity = activity
        )
        
        // 遍历处理器，找到能处理该URL的处理器
        synchronized(processors) {
            // With the defaults, a URL is tried by ThirdApp (2), then Payment (3), then JSBridge
            // (4). A processor that returns false from handle or throws does not stop the loop,
            // and the next one gets the URL.
            for (processor in processors) {
                try {
                    if (processor.canHandle(url)) {
                        LogUtils.d(TAG, "Processor ${processor::class.java.simpleName} will handle URL: $url")
                        
                        val handled = processor.handle(url, context, handleContext)
                        if (handled) {
                            LogUtils.d(TAG, "URL successfully handled by: ${processor::class.java.simpleName}")
                            return true
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error processing URL with ${processor::class.java.simpleName}", e)
                    // 继续尝试下一个处理器
                }
            }
        }
        
        LogUtils.d(TAG, "No processor found to handle URL: $url")
        return false
    }
    
    /**
     * 获取已注册的处理器数量
     */
    fun getProcessorCount(): Int {
        synchronized(processors) {
            return processors.size
        }
    }
    
    /**
     * 清除所有处理器
     */
    fun clear() {
        synchronized(processors) {
            processors.clear()
        }
        LogUtils.d(TAG, "All processors cleared")
    }
}
