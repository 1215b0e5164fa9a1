/*
 * Connects the app's push interface to the HMS push service. registerPush and unregisterPush run
 * on the IO executor. Each first resolves the app id through getAppId, which reads the AGConnect
 * config once and caches it in a field. It then fetches or deletes the "HCM" token. A fetched
 * non-empty token goes to the callback with push type 2 and is stored under
 * "key_huawei_push_token". getRegId later reads that stored value back. Topic calls go through
 * HmsMessaging and only log their outcome, while alias calls only warn.
 */
package com.daldetec.essp.push.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.daldetec.essp.common.core.Executor;
import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TPushInterface;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

public class HuaWeiPlatform implements TPushInterface {
    private static final String TAG = "HuaWeiPlatform";

    /**
     * Channel code sent as the second argument of onRegisterSuccess, so the caller can tell which
     * platform produced the token.
     */
    private static final int PUSH_TYPE = 2;

    /**
     * Cached app id, null until getAppId first reads a non-null value from the config; both IO
     * tasks read it through getAppId.
     */
    private String appId = null;

    /**
     * The context is ignored; nothing is set up at construction.
     */
    public HuaWeiPlatform(Context context){
    }

    @Override
    public boolean support(Context context) {
        // Returns true unconditionally, with no device or service check.
        return true;
    }

    @Override
    public void debug(boolean enable) {

    }

    @Override
    public void setAuth(Context context, boolean enable) {

    }

    @Override
    public void unregisterPush(Context context) {
        // Runs off the calling thread because the token calls below are blocking calls in HMS.
        Executor.runIO(new Runnable() {
            @Override
            public void run() {
                String appId = getAppId(context);
                // With no app id in the config, nothing is deleted and nothing is reported.
                if (appId != null){
                    try {
                        // Uses the same "HCM" scope as getToken in registerPush. A failure is only
                        // logged.
                        HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    } catch (ApiException e) {
                        Log.e(TAG, "unregisterPush exception", e);
                    }
                }
            }
        });
    }

    @Override
    public void registerPush(Context context, IRegisterCallback callback) {
        Executor.runIO(new Runnable() {
            @Override
            public void run() {
                String appId = getAppId(context);
                // Logs the resolved id, which may be null.
                Log.d(TAG, "appId"+ appId);
                if (appId != null){
                    try {
                        // An empty token is neither passed on nor stored, so a saved one is kept.
                        // On ApiException, neither happens.
                        String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        if (TextUtils.isEmpty(token)) {
                            return;
                        }
                        // The callback runs before the token is stored, so getRegId called from
                        // inside the callback may still return an older value.
                        if (callback != null) {
                            callback.onRegisterSuccess(token,PUSH_TYPE);
                        }
                        Log.d(TAG, token);
                        // Persists the token for getRegId. The context is passed to the preference
                        // utility.
                        SharedPreferencesUtils.getInstance().putString("key_huawei_push_token",token,context);
                    } catch (ApiException e) {
                        Log.e(TAG, "registerPush exception", e);
                    }
                }
            }
        });
    }

    @Override
    public void setAlias(Context context, String alias, String regId) {
        Log.w(TAG, "setAlias not support ");
    }

    @Override
    public void resetAlias(Context context, String alias, String regId) {
        Log.w(TAG, "resetAlias not support ");
    }

    @Override
    public void subscribe(Context context, String topic, String regId) {
        // Subscription is asynchronous, and the result is only logged. regId is not used.
        HmsMessaging.getInstance(context).subscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.i(TAG, "subscribe topic successfully");
                } else {
                    // A failed task is reported through the message of its exception.
                    Log.e(TAG, "subscribe topic failed, return value is " + task.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void unsubscribe(Context context, String topic, String regId) {
        // Mirrors subscribe, and regId is likewise unused.
        HmsMessaging.getInstance(context).unsubscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.i(TAG, "unsubscribe topic successfully");
                } else {
                    Log.e(TAG, "unsubscribe topic failed, return value is " + task.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void pausePush(Context context, String regId) {

    }

    @Override
    public void resumePush(Context context, String regId) {

    }

    @Override
    public void enablePush(Context context) {

    }

    @Override
    public String getRegId(Context context) {
        // Returns "" when no token has been stored yet.
        return SharedPreferencesUtils.getInstance().getString("key_huawei_push_token","",context);
    }

    /**
     * Reads "client/app_id" from the AGConnect config on first use. If the config yields null, the
     * field stays null and the next call reads again.
     */
    private String getAppId(Context context){
        if (appId == null){
            appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
        }
        return appId;
    }

    @Override
    public PushEnum pushType() {
        return PushEnum.HUAWEI_PUSH;
    }
}
