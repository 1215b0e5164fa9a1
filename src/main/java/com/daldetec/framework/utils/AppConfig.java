package com.daldetec.framework.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.daldetec.framework.BuildConfig;
import com.daldetec.framework.R;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration: the preferences of res/xml/app_config.xml (hotUpdate, guideTotal,
 * permission), the sign-in flag, and the addresses of the Weex pages.
 */
public class AppConfig {

    /** The runtime permissions the Weex pages ask for at start. */
    public static String[] PERMISSION = new String[0];

    private static final AppPreferences PREFERENCES = new AppPreferences();

    /** Reads res/xml/app_config.xml: each {@code <preference name value/>}. */
    public static void init(Context context) {
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.app_config)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "preference".equals(parser.getName())) {
                    PREFERENCES.set(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/app_config.xml cannot be read", e);
        }
        List<String> permissions = new ArrayList<>();
        for (String permission : PREFERENCES.getString("permission", "").split(",")) {
            if (!permission.trim().isEmpty()) {
                permissions.add(permission.trim());
            }
        }
        PERMISSION = permissions.toArray(new String[0]);
    }

    /** Whether pages are served from the hot-update copy under filesDir/assets when it has them. */
    public static boolean getHotUpdate() {
        return PREFERENCES.getBoolean("hotUpdate", false);
    }

    /** How many guide images (drawables guide_1 … guide_n) the first start shows. */
    public static int getGuideTotal() {
        return PREFERENCES.getInteger("guideTotal", 0);
    }

    /** Signed in: the login stores the string "true" under isLogin. */
    public static boolean getIsLogin(Context context) {
        return "true".equals(SharedPreferencesUtils.getInstance().getString("isLogin", "", context));
    }

    /** The start page: the address set on the change-address page, else the index page. */
    public static String getLaunchUrl(Context context) {
        String weexUrl = SharedPreferencesUtils.getInstance().getString("weexUrl", "", context);
        return TextUtils.isEmpty(weexUrl) ? getFullUrl("index") : weexUrl;
    }

    /** The bundle of the named page under dist/, local or from the launch server as the build says. */
    public static String getFullUrl(String page) {
        String base = BuildConfig.LAUNCH_LOCALLY ? BuildConfig.LOCAL_URL : BuildConfig.LAUNCH_URL;
        return base + "/dist/" + page + ".js";
    }

    /** The login page's bundle, relative to dist/. */
    public static String getLoginFilePath() {
        return "/index.js";
    }
}
