/*
 * Maps the app's push interface onto static JPush SDK calls. registerPush enables collection auth,
 * turns off auto wakeup and initializes the SDK. It then reports the current registration ID with
 * push type 0. Pause maps to stopPush, and both resume and enable map to resumePush. Aliases go
 * through setAlias and deleteAlias. getRegId asks the SDK each time, and unregister and the topic
 * methods do nothing.
 */
package com.daldetec.essp.push.jiguang;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.daldetec.essp.push.IRegisterCallback;
import com.daldetec.essp.push.PushEnum;
import com.daldetec.essp.push.TPushInterface;

import java.util.Random;

public class JiGuangPlatform implements TPushInterface {
    private boolean auth = false;
    @Override
    public boolean support(Context context) {
        return true;
    }

    @Override
    public void debug(boolean enable) {
        JPushInterface.setDebugMode(enable);
    }

    @Override
    public void setAuth(Context context, boolean enable) {
        JCollectionAuth.setAuth(context,enable);
    }

    @Override
    public void unregisterPush(Context context) {

    }

    @Override
    public void registerPush(Context context, IRegisterCallback callback) {
        // Sets auth to true before init, whatever an earlier setAuth call chose.
        JCollectionAuth.setAuth(context,true);
        JCollectionAuth.enableAutoWakeup(context, false);
        JPushInterface.init(context);
        if (callback!=null){
            // The ID is read right after init, so it is whatever the SDK holds at that moment.
            callback.onRegisterSuccess(JPushInterface.getRegistrationID(context),0);
        }
    }

    @Override
    public void setAlias(Context context, String alias, String regId) {
        // A new Random seeded with 1000 is built on each call, so nextInt yields the same sequence
        // number every time.
        JPushInterface.setAlias(context, new Random(1000).nextInt(), alias);
    }

    @Override
    public void resetAlias(Context context, String alias, String regId) {
        // Uses the same fixed-seed sequence number as setAlias. The alias argument is not used.
        JPushInterface.deleteAlias(context, new Random(1000).nextInt());
    }

    @Override
    public void subscribe(Context context, String topic, String regId) {

    }

    @Override
    public void unsubscribe(Context context, String topic, String regId) {

    }

    @Override
    public void pausePush(Context context, String regId) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void resumePush(Context context, String regId) {
        JPushInterface.resumePush(context);
    }

    @Override
    public void enablePush(Context context) {
        // Same call as resumePush.
        JPushInterface.resumePush(context);
    }

    @Override
    public String getRegId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    @Override
    public PushEnum pushType() {
        return PushEnum.JIGUANG_PUSH;
    }
}
