/* Stand-in for Weex's log helper (see WXSDKEngine). */
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {

    public static void eTag(String tag, Throwable e) {
        Log.e(tag, "", e);
    }
}
