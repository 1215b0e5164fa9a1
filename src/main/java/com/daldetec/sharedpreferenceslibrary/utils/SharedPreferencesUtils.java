/*
 * Resolves the store on every call from the current name, so each put, get, remove or clear goes
 * through the single shared instance to whichever store is named at that moment. Puts go through
 * commit, which writes synchronously on the calling thread.
 */
package com.daldetec.sharedpreferenceslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed key/values in one SharedPreferences store, whose name {@link #setSharedPreferencesName} sets
 * (TSApplication sets "." and the last segment of the package name). Writes are committed, and
 * report whether they were stored.
 */
public class SharedPreferencesUtils {

    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();
    /**
     * volatile so that a name set on one thread is seen by calls on other threads.
     */
    private volatile String name;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Switching the name moves no data: values written under the old name stay in that store and
     * are no longer read.
     */
    public void setSharedPreferencesName(String name, Context context) {
        this.name = name;
    }

    /** The name set, or null while the app's default store is in use. */
    public String getSharedPreferencesName() {
        return name;
    }

    private SharedPreferences store(Context context) {
        // Example: with no name set and package "com.example.app", the store is
        // "com.example.app_preferences", the file Android's default preferences use.
        String storeName = name != null ? name : context.getPackageName() + "_preferences";
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value, Context context) {
        return store(context).edit().putString(key, value).commit();
    }

    public boolean putInt(String key, int value, Context context) {
        return store(context).edit().putInt(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value, Context context) {
        return store(context).edit().putBoolean(key, value).commit();
    }

    public boolean putLong(String key, long value, Context context) {
        return store(context).edit().putLong(key, value).commit();
    }

    /**
     * A missing key returns the default; a key stored with another type makes the
     * SharedPreferences getter throw ClassCastException.
     */
    public String getString(String key, String defaultValue, Context context) {
        return store(context).getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue, Context context) {
        return store(context).getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return store(context).getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue, Context context) {
        return store(context).getLong(key, defaultValue);
    }

    public boolean removeByKey(String key, Context context) {
        return store(context).edit().remove(key).commit();
    }

    /**
     * Clears only the store currently named and leaves any other store untouched.
     */
    public boolean clearSharedPreferencesData(Context context) {
        return store(context).edit().clear().commit();
    }
}
