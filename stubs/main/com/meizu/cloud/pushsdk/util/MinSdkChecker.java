/* Stand-in for the Meizu push SDK's version check (see handler.MessageV3). */
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {

    /** Custom notification views need API 16. */
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
