/*
 * Stand-in for the IM client SDK's key store helper (cn.wildfirechat), which no registry serves:
 * values are kept in the app's private SharedPreferences. Written from the project's callers.
 */
package cn.wildfirechat.utils;

import android.content.Context;

public class KeyStoreUtil {

    private static final String STORE = "wildfire_keystore";

    public static void saveData(Context context, String key, String value) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, "");
    }
}
