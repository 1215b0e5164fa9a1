/*
 * Lets Weex JavaScript read the app's total cache size and clear its internal and external caches.
 * Each reply is a map holding resultCode, resultMsg and data. Both methods invoke callback
 * directly, so it must not be null.
 */
package com.daldetec.framework.extend.module;

import com.daldetec.framework.utils.DataCleanManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理 对外提供插件方法类
 */
public class CacheManageModule extends WXModule {

    /**
     * 获取缓存大小
     */
    @JSMethod
    public void getCacheSize(JSCallback callback) {
        // data is set before the try, so a failure in reading the size still replies with code 0
        // and an empty data map.
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> json = new HashMap<>();
        resultMap.put("data", json);

        try {
            resultMap.put("resultCode", 1);
            resultMap.put("resultMsg", "成功");
            json.put("size", DataCleanManager.getTotalCacheSize(mWXSDKInstance.getContext()));
            resultMap.put("data", json);
            callback.invoke(resultMap);
        } catch (Exception e) {
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "失败");
            callback.invoke(resultMap);
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    @JSMethod
    public void clearCache(JSCallback callback) {
        // There is no try here: an exception from cleaning propagates and the callback never
        // fires. Otherwise the reply is always success with clearState true.
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> json = new HashMap<>();
        DataCleanManager.cleanInternalCache(mWXSDKInstance.getContext());
        DataCleanManager.cleanExternalCache(mWXSDKInstance.getContext());
        resultMap.put("resultCode", 1);
        resultMap.put("resultMsg", "成功");
        json.put("clearState", true);
        resultMap.put("data", json);
        callback.invoke(resultMap);
    }
}
