/*
 * Adapts the Xiaomi push SDK to the app's TPushInterface and passes most calls straight to
 * MiPushClient. Registration reads the app id and key from manifest meta-data and starts SDK
 * registration. It then reports the registration id through an IRegisterCallback at one of two
 * points: at once if the SDK already has an id, or later when XiaoMiPlatformReceiver hands the id
 * to onRegistered. The static pendingCallback is the shared state that joins these two paths.
 */
package com.daldetec.essp.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daldetec.essp.common.core.ApplicationUtil;
import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TPushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送
 */
public class MIPushPlatform implements TPushInterface {
    private static final String TAG = "MIPushPlatform";
    private static final String APP_ID = "XIAOMI_APPID";
    private static final String APP_KEY = "XIAOMI_APPKEY";
    /**
     * Number of leading characters cut from both meta-data values before they reach the SDK.
     */
    private static final int KEY_START = 3;
    /**
     * Type code sent with every registration success, both the immediate and the deferred one.
     */
    private static final int PUSH_TYPE = 1;

    /** Waits for a first registration, which XiaoMiPlatformReceiver.onCommandResult reports. */
    private static IRegisterCallback pendingCallback;

    public MIPushPlatform(Context context) {

    }


    @Override
    public void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }

    @Override
    public void registerPush(Context context, IRegisterCallback callback) {
        // If the id or key is missing, only a warning is logged and the callback is never invoked.
        String appID = ApplicationUtil.getMetaValue(context, APP_ID, null);
        if (appID == null) {
            Log.w(TAG, "registerPush:  appID is null");
            return;
        }

        String appKey = ApplicationUtil.getMetaValue(context, APP_KEY, null);
        if (appKey == null) {
            Log.w(TAG, "registerPush:  appKey is null");
            return;
        }
        Log.d(TAG, "registerPush: " + "appID" + appID + ",appKey" + appKey);
        // substring(3) drops the first three characters, so "xyz123" reaches the SDK as "123". A
        // value shorter than three characters throws StringIndexOutOfBoundsException here.
        MiPushClient.registerPush(context, appID.substring(KEY_START), appKey.substring(KEY_START));
        // The SDK registers asynchronously: until it has an id, the callback waits for the result.
        if (TextUtils.isEmpty(getRegId(context))) {
            // Only one callback can wait. A second call made before the SDK answers replaces the
            // first, which then never hears back.
            pendingCallback = callback;
            return;
        }
        if (callback != null) {
            callback.onRegisterSuccess(getRegId(context), PUSH_TYPE);
        }
    }

    @Override
    public void setAlias(Context context, String alias, String alis_type) {
        Log.d(TAG, "setAlias: " + alias);
        MiPushClient.setAlias(context, alias, alis_type == null ? null : alis_type);
    }

    @Override
    public void resetAlias(Context context, String oldAlias, String alis_type) {

        MiPushClient.unsetAlias(context, oldAlias, alis_type == null ? null : alis_type);
    }

    @Override
    public void subscribe(Context context, String topic, String category) {
        MiPushClient.subscribe(context, topic, category == null ? null : category);
    }

    @Override
    public void unsubscribe(Context context, String topic, String category) {
        MiPushClient.unsubscribe(context, topic, category == null ? null : category);
    }

    @Override
    public void pausePush(Context context, String category) {
        MiPushClient.pausePush(context, category);
    }

    @Override
    public void resumePush(Context context, String category) {
        MiPushClient.resumePush(context, category);
    }

    @Override
    public void enablePush(Context context) {
        MiPushClient.enablePush(context);
    }


    @Override
    public PushEnum pushType() {
        return PushEnum.MI_PUSH;
    }

    @Override
    public void debug(boolean enable) {

    }

    @Override
    public boolean support(Context context) {
        return true;
    }

    @Override
    public void setAuth(Context context, boolean useOA) {

    }

    @Override
    public String getRegId(Context context) {
        return MiPushClient.getRegId(context);
    }

    /**
     * Clears the field before invoking the callback, so each pending callback fires at most once.
     * A result with no waiting callback is dropped.
     */
    static void onRegistered(String regId) {
        IRegisterCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onRegisterSuccess(regId, PUSH_TYPE);
        }
    }
}
