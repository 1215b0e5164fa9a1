/*
 * Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp), which no registry serves. Nothing
 * arrives from the push cloud here: registering makes a registration id for the app key, kept for
 * the process, and answers the callback with code 0; pausing is kept too.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static String registerId;
    private static ICallBackResultService callback;
    private static boolean paused;

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            resultService.onError(-2, "app key and secret are required");
            return;
        }
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        resultService.onRegister(0, registerId);
    }

    public static void unRegister() {
        registerId = null;
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
