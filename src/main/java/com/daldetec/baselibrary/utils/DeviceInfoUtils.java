package com.daldetec.baselibrary.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.taobao.weex.WXEnvironment;

/**
 * Device facts the app hands to Bugly and the pages, and the screen orientation every activity
 * takes on creation.
 */
public class DeviceInfoUtils {

    /** An id for this kind of device and build: the MD5 of the build fingerprint. */
    public static String getFingerprintID() {
        return MD5Utils.md5(Build.FINGERPRINT);
    }

    /** Portrait while the app forces vertical screens (WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN). */
    public static void setActivityOrientation(Activity activity) {
        if (WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
