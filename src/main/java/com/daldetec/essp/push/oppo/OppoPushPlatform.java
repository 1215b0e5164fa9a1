/*
 * Adapts the Heytap (OPPO) push SDK to the app's push interface. registerPush checks device
 * support first. It then reads an app key and secret from manifest meta-data, drops the first
 * three characters of each, and registers. The registration callback reports the register ID with
 * push type 5 only when the response code is 0, and its other callbacks only log. Unregister,
 * pause, resume and getRegId are static HeytapPushManager calls, while the alias, topic, debug,
 * auth and enable methods do nothing.
 */
package com.daldetec.essp.push.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.common.core.ApplicationUtil;
import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TPushInterface;

public class OppoPushPlatform implements TPushInterface {
    private static final String TAG = "OppoPushPlatform";

    /**
     * Channel code passed to onRegisterSuccess for this platform.
     */
    private static final int PUSH_TYPE = 5;

    /**
     * Meta-data names looked up through ApplicationUtil.getMetaValue.
     */
    private static final String APP_KEY = "OPPO_APPKEY";
    private static final String APP_SECRET = "OPPO_APPSECRET";
    /**
     * Number of leading characters dropped from both meta values. For example, "abc123456" becomes
     * "123456". A value shorter than 3 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static final int KEY_START = 3;

    public OppoPushPlatform(Context context){
    }

    @Override
    public boolean support(Context context) {
        // Support is decided by the Heytap SDK for the current device.
        return HeytapPushManager.isSupportPush(context);
    }

    @Override
    public void debug(boolean enable) {

    }

    @Override
    public void setAuth(Context context, boolean enable) {

    }

    @Override
    public void unregisterPush(Context context) {
        // The SDK call takes no context.
        HeytapPushManager.unRegister();
    }

    @Override
    public void registerPush(Context context, IRegisterCallback callback) {
        // 初始化push
        if (!support(context)){
            // On an unsupported device the method returns without calling the callback, so the
            // caller receives no result.
            LogUtils.w(TAG,"not support push");
            return;
        }
        // A missing meta entry yields the null default, which ends registration before the SDK is
        // called.
        String appKey = ApplicationUtil.getMetaValue(context,APP_KEY,null);
        if (appKey == null){
            LogUtils.w(TAG,"registerPush:  appKey is null");
            return;
        }
        String appSecret = ApplicationUtil.getMetaValue(context,APP_SECRET,null);
        if (appSecret == null){
            LogUtils.w(TAG,"registerPush:  appSecret is null");
            return;
        }
        // Registration is asynchronous, and its outcome arrives only through the listener below.
        HeytapPushManager.register(context, appKey.substring(KEY_START), appSecret.substring(KEY_START), new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                // The callback fires only for a success responseCode (0). It reports
                // the registerID argument.
                Log.d(TAG, "onRegister: " + responseCode + "," + registerID);
                if (callback!= null && responseCode == 0){
                    callback.onRegisterSuccess(registerID,PUSH_TYPE);
                }
            }

            @Override
            public void onUnRegister(int responseCode) {
                // Every callback below only logs, and none of them reaches the IRegisterCallback.
                LogUtils.d(TAG, "onUnRegister: " + responseCode);
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
                LogUtils.d(TAG, "onSetPushTime: " + responseCode + "," + pushTime);
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                LogUtils.d(TAG, "onGetPushStatus: " + responseCode + "," + status);
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                LogUtils.d(TAG, "onGetNotificationStatus: " + responseCode + "," + status);
            }

            @Override
            public void onError(int responseCode, String message) {
                LogUtils.e(TAG, "onError: " + responseCode + "," + message);
            }
        });
    }

    @Override
    public void setAlias(Context context, String alias, String regId) {
    }

    @Override
    public void resetAlias(Context context, String alias, String regId) {
    }

    @Override
    public void subscribe(Context context, String topic, String regId) {
    }

    @Override
    public void unsubscribe(Context context, String topic, String regId) {
    }

    @Override
    public void pausePush(Context context, String regId) {
        // Pause and resume ignore both the context and regId.
        HeytapPushManager.pausePush();
    }

    @Override
    public void resumePush(Context context, String regId) {
        HeytapPushManager.resumePush();
    }

    @Override
    public void enablePush(Context context) {
    }

    @Override
    public String getRegId(Context context) {
        // Asks the SDK for its current register ID on each call instead of storing it.
        return HeytapPushManager.getRegisterID();
    }

    @Override
    public PushEnum pushType() {
        return PushEnum.OPPO_PUSH;
    }
}
