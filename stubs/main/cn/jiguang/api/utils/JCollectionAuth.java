/* Stand-in for JPush's collection consent (see cn.jpush.android.api.JPushInterface): kept per install. */
package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Does nothing in this stub; the JPush SDK uses it to set whether the app may be woken
 * automatically.
 */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).commit();
    }

    public static boolean isAuth(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getBoolean("auth", false);
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
