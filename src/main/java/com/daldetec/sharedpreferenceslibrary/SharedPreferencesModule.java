/*
 * Exposes key-value storage to Weex JavaScript as a module. Each JS method first calls
 * AuthorityManager.init with the instance context and returns without answering when that is
 * false; otherwise it delegates to the SharedPreferencesUtils singleton. Writes report through
 * saveCallBack and reads through resultCallBack; both build a map with resultCode, resultMsg and
 * data and invoke the callback only when one was passed. The dictionary and array methods take a
 * JSON string with fileName and data, and store or read data as a string under fileName as the
 * key.
 */
package com.daldetec.sharedpreferenceslibrary;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesModule extends WXModule {

    @JSMethod
    public void removeByKey(String key, JSCallback jsCallback) {
        // When authority init fails the callback is never invoked, so the JS caller gets no reply
        // at all.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean saveResult = SharedPreferencesUtils.getInstance().removeByKey(key, mWXSDKInstance.getContext());
        // Removal is reported through saveCallBack, so JS gets the same 1/0 codes as for a write.
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void clearSharedPreferencesData(JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean saveResult = SharedPreferencesUtils.getInstance().clearSharedPreferencesData(mWXSDKInstance.getContext());
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void setSharedPreferencesName(String name) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        // There is no callback, so JS cannot learn whether the name was applied.
        SharedPreferencesUtils.getInstance().setSharedPreferencesName(name, mWXSDKInstance.getContext());
    }

    @JSMethod
    public void getSharedPreferencesName(JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        String result = SharedPreferencesUtils.getInstance().getSharedPreferencesName();
        // Only a null name gives resultCode 0.
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void saveDictionaryWithParams(String param, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        // param must be a JSON object text. getString returns null for an absent field, and a
        // nested object or array under "data" comes back as its JSON text.
        JSONObject jsonObject = JSON.parseObject(param);
        String fileName = jsonObject.getString("fileName");
        String data = jsonObject.getString("data");
        boolean saveResult = true;
        // data may be empty but not null, while fileName must be non-empty. Example:
        // {"fileName":"a","data":""} is saved, but {"fileName":"","data":"x"} reports code 0
        // without touching storage.
        if (null == data || TextUtils.isEmpty(fileName)) {
            saveResult = false;
        } else {
            saveResult = SharedPreferencesUtils.getInstance().putString(fileName, data, mWXSDKInstance.getContext());
        }
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getDictionaryWithParams(String param, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(param);
        String fileName = jsonObject.getString("fileName");
        String result = null;
        if (TextUtils.isEmpty(fileName)) {
            result = null;
        } else {
            // With "" as the default, a missing entry still yields a non-null value, so the caller
            // gets code 1 with empty data; only an empty fileName gives code 0.
            result = SharedPreferencesUtils.getInstance().getString(fileName, "", mWXSDKInstance.getContext());
        }
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void saveArrayWithParams(String param, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(param);
        String fileName = jsonObject.getString("fileName");
        String data = jsonObject.getString("data");
        boolean saveResult = true;
        if (null == data || TextUtils.isEmpty(fileName)) {
            saveResult = false;
        } else {
            // Dictionaries and arrays are written through the same putString keyed by fileName, so
            // the two can overwrite each other under the same name.
            saveResult = SharedPreferencesUtils.getInstance().putString(fileName, data, mWXSDKInstance.getContext());
        }
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getArrayWithParams(String param, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(param);
        String fileName = jsonObject.getString("fileName");
        String result = null;
        if (TextUtils.isEmpty(fileName)) {
            result = null;
        } else {
            // Reads through the same getString as getDictionaryWithParams, with the same
            // empty-string default.
            result = SharedPreferencesUtils.getInstance().getString(fileName, "", mWXSDKInstance.getContext());
        }
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void putString(String key, String value, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        // key and value are passed on without the checks done by the dictionary and array methods.
        boolean saveResult = SharedPreferencesUtils.getInstance().putString(key, value, mWXSDKInstance.getContext());
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getString(String key, String defaultValue, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        String result = SharedPreferencesUtils.getInstance().getString(key, defaultValue, mWXSDKInstance.getContext());
        // Only a null result gives code 0.
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void putInt(String key, int value, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean saveResult = SharedPreferencesUtils.getInstance().putInt(key, value, mWXSDKInstance.getContext());
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getInt(String key, int defaultValue, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        int result = SharedPreferencesUtils.getInstance().getInt(key, defaultValue, mWXSDKInstance.getContext());
        // The int is boxed and never null, so this always reports code 1, even when the default
        // was returned; getBoolean and getLong behave the same.
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void putBoolean(String key, boolean value, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean saveResult = SharedPreferencesUtils.getInstance().putBoolean(key, value, mWXSDKInstance.getContext());
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getBoolean(String key, boolean defaultValue, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean result = SharedPreferencesUtils.getInstance().getBoolean(key, defaultValue, mWXSDKInstance.getContext());
        resultCallBack(result, jsCallback);
    }

    @JSMethod
    public void putLong(String key, long value, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        boolean saveResult = SharedPreferencesUtils.getInstance().putLong(key, value, mWXSDKInstance.getContext());
        saveCallBack(saveResult, jsCallback);
    }

    @JSMethod
    public void getLong(String key, long defaultValue, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        long result = SharedPreferencesUtils.getInstance().getLong(key, defaultValue, mWXSDKInstance.getContext());
        resultCallBack(result, jsCallback);
    }


    /**
     * Success gives resultCode 1 with "保存成功" and failure gives 0 with "保存失败". data is always an
     * empty map, so a write returns no payload.
     */
    private void saveCallBack(boolean isSuccess, JSCallback jsCallback) {
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        if (isSuccess) {
            resultMap.put("resultCode", 1);
            resultMap.put("resultMsg", "保存成功");
        } else {
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "保存失败");
        }
        // Without a callback the map is discarded, but the write has already taken place.
        if (null != jsCallback) {
            resultMap.put("data", dataMap);
            jsCallback.invoke(resultMap);
        }
    }

    /**
     * Any non-null object counts as success, and data holds the object itself, which is null on
     * failure.
     */
    private void resultCallBack(Object object, JSCallback jsCallback) {
        Map<String, Object> resultMap = new HashMap<>();
        if (null == object) {
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "获取数据失败");
        } else {
            resultMap.put("resultCode", 1);
            resultMap.put("resultMsg", "获取数据成功");
        }
        if (null != jsCallback) {
            resultMap.put("data", object);
            jsCallback.invoke(resultMap);
        }
    }
}
