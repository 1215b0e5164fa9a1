/*
 * The Weex stand-in's storage (see WXSDKEngine): pages' key/values kept in SharedPreferences, so
 * they outlive the instance and the process. Answers {"result": "success"|"failed", "data": ...}.
 */
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call answers on the calling thread before returning, after a blocking commit; Weex's
 * default storage does its work on a thread of its own.
 */
public class SharedPreferencesStorageAdapter implements IWXStorageAdapter {

    private final SharedPreferences preferences;

    public SharedPreferencesStorageAdapter(Context context) {
        preferences = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean stored = key != null && value != null && preferences.edit().putString(key, value).commit();
        answer(listener, stored, stored ? "undefined" : "invalid_param");
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = key == null ? null : preferences.getString(key, null);
        answer(listener, value != null, value != null ? value : "undefined");
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        boolean removed = key != null && preferences.contains(key) && preferences.edit().remove(key).commit();
        answer(listener, removed, "undefined");
    }

    private static void answer(OnResultReceivedListener listener, boolean success, Object data) {
        if (listener == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("result", success ? "success" : "failed");
        result.put("data", data);
        listener.onReceived(result);
    }
}
