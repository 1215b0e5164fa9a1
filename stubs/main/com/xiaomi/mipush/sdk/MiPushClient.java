/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Nothing
 * arrives from the push cloud here: the client keeps, per install, the registration id it makes on
 * the first registerPush, the aliases, the topics and whether push is paused. As on a device,
 * registerPush returns at once and the result comes later, as a "register" command broadcast to
 * the app's receiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getRegId(context) == null) {
                store(context).edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).commit();
            }
            context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                    .putExtra("command", "register").putExtra("regId", getRegId(context)));
        });
    }

    public static void unregisterPush(Context context) {
        store(context).edit().remove("regId").commit();
    }

    public static String getRegId(Context context) {
        return store(context).getString("regId", null);
    }

    private static void change(Context context, String set, String value, boolean add) {
        Set<String> values = new HashSet<>(store(context).getStringSet(set, new HashSet<>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        store(context).edit().putStringSet(set, values).commit();
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, "aliases", alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, "aliases", alias, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, "topics", topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, "topics", topic, false);
    }

    public static void pausePush(Context context, String category) {
        store(context).edit().putBoolean("paused", true).commit();
    }

    public static void resumePush(Context context, String category) {
        store(context).edit().putBoolean("paused", false).commit();
    }

    public static void enablePush(Context context) {
        resumePush(context, null);
    }
}
