/*
 * Saves a chosen language code in SharedPreferences and applies it to a Context's resources.
 * attachBaseContext picks the path by SDK level: from Android N it returns a new configuration
 * context, which the caller must use in place of the one it passed, while older levels change the
 * existing Resources in place and return the same context. An empty stored code leaves the system
 * language untouched. getLanguage and getLanguageCountry read the locale currently in effect.
 */
package com.daldetec.baselibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 更改APP语言工具类
 *
 */

public class LanguageSwitchUtils {

    /**
     * The five codes below are the values matched in getLanguageLocale and meant for
     * setLanguageType.
     */
    public static final String TYPE_ENGLISH = "en";
    public static final String TYPE_CHINA = "zh_CN";
    public static final String TYPE_TRADITIONAL_CHINA = "zh_TW";
    public static final String TYPE_DE = "de";
    public static final String TYPE_JPAN = "ja";
    /**
     * Used as both the SharedPreferences file name and the key inside it.
     */
    private static final String LANGUAGETYPE = "languageType";

    /**
     * From Android N the locale takes effect only through the returned context.
     */
    public static Context attachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return initLanguageTypeForN(context);
        } else {
            initLanguageType(context);
            return context;
        }
    }

    /**
     * 低于7.0系统语种初始化
     * @param context   设置应用
     */
    public static void initLanguageType(Context context) {
        Locale locale = getLanguageLocale(context);
        // null means no language was saved, so the system configuration is kept.
        if (locale == null) return;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // Applies the locale to this Resources object, which the context passed in keeps using.
        resources.updateConfiguration(config, metrics);
    }

    /**
     * 7.0及以上系统语种初始化
     * @param context   设置应用
     */
    private static Context initLanguageTypeForN(Context context) {
        Locale locale = getLanguageLocale(context);
        if (locale == null) return context;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // The original context is not returned; callers see the locale only through this new
        // context.
        context = context.createConfigurationContext(config);
        return context;
    }

    /**
     * 根据文字获取Locale
     * @param context
     * @return
     */
    private static Locale getLanguageLocale(Context context) {
        String languageType = getLanguageType(context);
        // Both the never-set default and the value stored by cancelLanguageSetting are empty, and
        // both end here.
        if (TextUtils.isEmpty(languageType)) return null;
        Locale locale = null;
        switch (languageType) {
            case TYPE_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case TYPE_CHINA:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case TYPE_TRADITIONAL_CHINA:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case TYPE_DE:
                locale = Locale.GERMAN;
                break;
            case TYPE_JPAN:
                locale = Locale.JAPANESE;
                break;
            default:
                // Any other non-empty code falls back to Chinese, so a stored "fr" would show
                // Chinese.
                locale = Locale.CHINESE;
                break;
        }
        return locale;
    }

    //============================================================================================

    /**
     * 获取手机系统当前的语言环境（字符串类型）
     * @param context
     * @return en:英文；zh:简体中文；zh:繁体中文
     */
    public static String getLanguage(Context context) {
        String language = "";
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the first entry of the locale list is the primary language.
            language = resources.getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = resources.getConfiguration().locale.getLanguage();
        }
        LogUtils.d("手机系统设置的语言：" + language);
        return language;
    }

    /**
     * 获取手机系统当前语言环境的国家
     * @param context
     * @return 国家代码，如 CN、TW
     */
    public static String getLanguageCountry(Context context) {
        String country = "";
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = resources.getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = resources.getConfiguration().locale.getCountry();
        }
        LogUtils.d("手机系统设置的语言国家：" + country);
        return country;
    }

    /**
     * 取消语言设置功能，保持默认语言
     */
    public static void cancelLanguageSetting(Context context) {
        // Stores an empty string instead of removing the key, which getLanguageLocale reads as
        // "keep the system language"; commit writes synchronously.
        context.getSharedPreferences(LANGUAGETYPE, Context.MODE_PRIVATE).edit().putString(LANGUAGETYPE, "").commit();
    }

    /**
     * 设置APP语言类型
     * @param context   设置应用上下文
     * @param type      参考：LanguageSwitchUtils.TYPE_ENGLISH
     */
    public static void setLanguageType(Context context, String type) {
        LogUtils.d("保存本地设置的语言类型：" + type);
        // The value is not checked; codes other than the five constants later map to Chinese.
        context.getSharedPreferences(LANGUAGETYPE, Context.MODE_PRIVATE).edit().putString(LANGUAGETYPE, type).commit();
    }

    /**
     * 获取APP设置的语言类型
     * @param context
     * @return    参考：LanguageSwitchUtils.TYPE_ENGLISH
     */
    public static String getLanguageType(Context context) {
        // Returns "" when nothing was ever saved.
        String language = context.getSharedPreferences(LANGUAGETYPE, Context.MODE_PRIVATE).getString(LANGUAGETYPE, "");
        LogUtils.d("获取本地保存设置的语言类型：" + language);
        return language;
    }
}
