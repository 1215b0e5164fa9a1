/*
 * Contract that the manager's vendor platforms implement, so registration, aliases, topics,
 * pausing, resuming and authorization are driven the same way whatever the device maker. pushType
 * reports which provider an implementation stands for.
 */
package com.daldetec.essp.push;

import android.content.Context;

public interface TPushInterface {

    void registerPush(Context context, IRegisterCallback callback);

    void unregisterPush(Context context);

    /**
     * 设置别名
     */
    void setAlias(Context context, String alias, String regId);

    /**
     * 重置别名
     */
    void resetAlias(Context context, String alias, String regId);

    boolean support(Context context);

    String getRegId(Context context);

    void enablePush(Context context);

    void pausePush(Context context, String appId);

    void resumePush(Context context, String appId);

    void setAuth(Context context, boolean auth);

    /**
     * 订阅主题
     */
    void subscribe(Context context, String topic, String regId);

    /**
     * 取消订阅主题
     */
    void unsubscribe(Context context, String topic, String regId);

    void debug(boolean debug);

    PushEnum pushType();
}
