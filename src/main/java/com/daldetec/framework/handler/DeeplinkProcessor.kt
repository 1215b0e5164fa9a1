package com.daldetec.framework.handler

import android.content.Context

/**
 * Deeplink处理策略接口
 * 定义不同类型Deeplink处理的标准接口
 */
interface DeeplinkProcessor {
    
    /**
     * 判断当前处理器是否可以处理指定的URL
     * @param url 要处理的URL
     * @return 如果可以处理返回true，否则返回false
     */
    fun canHandle(url: String): Boolean
    
    /**
     * 处理Deeplink URL
     * @param url 要处理的URL
     * @param context Android Context
     * @param deeplinkContext 包含相关信息的Deeplink上下文
     * @return 如果处理成功返回true，否则返回false
     */
    fun handle(url: String, context: Context, deeplinkContext: DeeplinkContext): Boolean
    
    /**
     * 获取处理器的优先级，数值越小优先级越高
     * @return 优先级数值，默认为0
     */
    fun getPriority(): Int = 0
}
