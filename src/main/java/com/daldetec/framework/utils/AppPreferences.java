/*
 * Holds string-valued settings in a map keyed by the lower-cased key, so lookups ignore case:
 * set("Foo", true) reads back through getBoolean("foo", false). Typed setters store the value's
 * string form, and typed getters parse it back, using the default only when the key is absent. The
 * Bundle given to setPreferencesBundle is stored but read by no method here.
 */
package com.daldetec.framework.utils;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppPreferences {
    private HashMap<String, String> prefs = new HashMap<String, String>(20);
    private Bundle preferencesBundleExtras;

    public AppPreferences() {
    }

    public void setPreferencesBundle(Bundle extras) {
        this.preferencesBundleExtras = extras;
    }

    // 设置预选项
    public void set(String key, String value) {
        // Locale.ENGLISH makes lower-casing independent of the device locale, so a key such as
        // "TITLE" becomes "title" everywhere. A null key throws NullPointerException.
        this.prefs.put(key.toLowerCase(Locale.ENGLISH), value);
    }

    public void set(String key, boolean value) {
        this.set(key, "" + value);
    }

    public void set(String key, int value) {
        this.set(key, "" + value);
    }

    public void set(String key, double value) {
        this.set(key, "" + value);
    }

    // 读取首选项的参数值
    public Map<String, String> getAll() {
        // Returns the live map, so changes made through it affect this object, and keys put there
        // bypass lower-casing.
        return this.prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        // Any stored text other than "true" (in any case) reads as false, not as the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public boolean contains(String key) {
        // A key stored with a null value through set(String, String) counts as absent here.
        return this.getString(key, null) != null;
    }

    public int getInteger(String key, int defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        // Long.decode also accepts "0x1F" (31), "#1F" (31) and "010" (octal 8). The long is then
        // narrowed to int, so values beyond the int range wrap. Non-numeric text throws
        // NumberFormatException.
        return value != null ? (int) Long.decode(value).longValue() : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        // Text that is not a number throws NumberFormatException instead of returning the default.
        return value != null ? Double.valueOf(value) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        return value != null ? value : defaultValue;
    }
}
