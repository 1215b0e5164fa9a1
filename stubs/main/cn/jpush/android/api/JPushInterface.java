/*
 * Stand-in for the JPush Android SDK (cn.jpush / cn.jiguang), which no registry serves. Nothing
 * arrives from a push cloud here: the SDK keeps, per install, the registration id it makes once
 * collection is authorised and init runs, the alias, the tags and whether push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Registers once collection is authorised: the registration id is made once per install. */
    public static void init(Context context) {
        if (JCollectionAuth.isAuth(context) && getRegistrationID(context).isEmpty()) {
            store(context).edit().putString("registrationId", "jp" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)).commit();
        }
    }

    public static String getRegistrationID(Context context) {
        return store(context).getString("registrationId", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).commit();
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove("alias").commit();
    }

    /** The alias the stand-in keeps for this install, or null. */
    public static String getAlias(Context context) {
        return store(context).getString("alias", null);
    }

    public static void stopPush(Context context) {
        store(context).edit().putBoolean("stopped", true).commit();
    }

    public static void resumePush(Context context) {
        store(context).edit().putBoolean("stopped", false).commit();
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        store(context).edit().putStringSet("tags", new HashSet<>(tags)).commit();
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(store(context).getStringSet("tags", new HashSet<>()));
        all.addAll(tags);
        store(context).edit().putStringSet("tags", all).commit();
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(store(context).getStringSet("tags", new HashSet<>()));
        all.removeAll(tags);
        store(context).edit().putStringSet("tags", all).commit();
    }

    public static void cleanTags(Context context, int sequence) {
        store(context).edit().remove("tags").commit();
    }

    /** Tags are answered to the app's JPushMessageReceiver in the real SDK; the stand-in has none to send. */
    public static void getAllTags(Context context, int sequence) {
    }
}
