/*
 * Exposes push functions to Weex scripts. Alias, platform-type, registration-id and alias-reset
 * calls go through the push interface held by TSPushManager. Stop/resume, the JPush registration
 * ID and the tag operations call JPushInterface directly. Answers reach scripts as plain strings
 * through the callbacks.
 */
package com.daldetec.framework.extend.module;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.push.TSPushManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Set;

/**
 * JPush推送
 */
public class JPushModule extends WXModule {
    private static final String TAG = "JPushModule";

    @JSMethod
    public void setAlias(String jsonParams, JSCallback callback) {
        // jsonParams must parse to a JSON object. If it has no alias, the method returns without
        // invoking the callback.
        JSONObject jsonObject = JSONObject.parseObject(jsonParams);
        LogUtils.d(TAG, "setAlias" + jsonParams);
        String alias = jsonObject.getString("alias");
        if (alias != null) {
            Context context = mWXSDKInstance.getContext();
            TSPushManager.getInstance().getPushInterface().setAlias(context, alias, null);
            // "success" is sent right after the alias is handed over, without waiting for any
            // registration outcome.
            callback.invoke("success");
        }
    }


    /**
     * 获取当前推送平台类型
     *
     * @param callback jsCallback
     */
    @JSMethod
    public void getPushPlatform(JSCallback callback) {
        // Sends the active interface's type name in lower case, so a type "ABC" reaches the script
        // as "abc".
        callback.invoke(TSPushManager.getInstance().getPushInterface().pushType().type.toLowerCase());
    }

    /**
     * 获取推送注册id
     *
     * @param callback callback
     */
    @JSMethod
    public void getRegId(JSCallback callback) {
        // Any exception is turned into an empty string so the script still gets an answer, and the
        // error is logged.
        try {
            String regId = TSPushManager.getInstance().getPushInterface().getRegId(mWXSDKInstance.getContext());
            callback.invoke(regId);
        } catch (Exception e) {
            callback.invoke("");
            Log.e(TAG, ": " + e.getMessage());
        }
    }

    /**
     * 删除别名
     *
     * @param sequence sequence
     * @param callback callback
     */
    @JSMethod
    public void deleteAlias(String sequence, JSCallback callback) {
        // "fail" is sent when resetAlias throws, otherwise "success" once it returns. A null
        // callback is allowed in both cases.
        try {
            TSPushManager.getInstance().getPushInterface().resetAlias(mWXSDKInstance.getContext(), sequence, null);
        } catch (Exception e) {
            Log.e(TAG, "deleteAlias: " + e.getMessage());
            if (callback != null) {
                callback.invoke("fail");
            }
            return;
        }
        if (callback != null) {
            callback.invoke("success");
        }
    }

    @JSMethod
    public void setup() {
    }

    @JSMethod
    public void stopPush() {
        JPushInterface.stopPush(mWXSDKInstance.getContext());
    }

    @JSMethod
    public void resumePush() {
        JPushInterface.resumePush(mWXSDKInstance.getContext());
    }

    @JSMethod
    public void getRegistrationID(JSCallback callback) {
        // Reads the ID from JPushInterface directly instead of through TSPushManager.
        String id = JPushInterface.getRegistrationID(mWXSDKInstance.getContext());
        callback.invoke(id);
    }

    @Deprecated
    public void deleteAlias(JSCallback callback) {
        // do nothing , it is deprecated anyway.
    }


    @JSMethod
    public void setBadge(JSCallback callback) {
    }


    @JSMethod
    public void applyPushAuthority() {
    }


    @JSMethod
    public void clearAllNotifications() {
    }

    @JSMethod
    public void getLaunchAppNotification(JSCallback callback) {

    }

    @JSMethod
    public void setTags(Set<String> tags, JSCallback callback, JSCallback callback1) {
        // A null or empty set is skipped. Otherwise the set is passed to JPushInterface.setTags
        // with sequence 0, the same sequence every tag call here uses.
        if (tags != null && tags.size() > 0) {
            JPushInterface.setTags(mWXSDKInstance.getContext(), 0, tags);
        }
    }


    @JSMethod
    public void cleanTags(JSCallback callback, JSCallback callback1) {
        JPushInterface.cleanTags(mWXSDKInstance.getContext(), 0);
    }


    /**
     * Unlike setTags, there is no null or empty check, and the set goes to JPushInterface as
     * given.
     */
    @JSMethod
    public void addTags(Set<String> tags, JSCallback callback, JSCallback callback1) {
        JPushInterface.addTags(mWXSDKInstance.getContext(), 0, tags);
    }


    @JSMethod
    public void deleteTags(Set<String> tags, JSCallback callback, JSCallback callback1) {
        JPushInterface.deleteTags(mWXSDKInstance.getContext(), 0, tags);
    }


    @JSMethod
    public void getAllTags(JSCallback callback, JSCallback callback1) {
        JPushInterface.getAllTags(mWXSDKInstance.getContext(), 0);
    }

}
