/*
 * Holds one static Context, set by init and returned by getInstance; it stays null until init
 * runs.
 */
package com.daldetec.locationlibrary.utils;

import android.content.Context;

public class MapUtils {
    private static Context mApplication;

    public  static void init(Context context) {
        mApplication = context;
    }

    public static Context getInstance(){
        return mApplication;
    }
}
