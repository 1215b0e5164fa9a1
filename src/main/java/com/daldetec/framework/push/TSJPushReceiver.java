/*
 * JPush message receiver whose only override, the geofence callback, passes straight to the base
 * class.
 */
package com.daldetec.framework.push;

import android.content.Context;

import cn.jpush.android.service.JPushMessageReceiver;

public class TSJPushReceiver extends JPushMessageReceiver {
    @Override
    public void onGeofenceReceived(Context context, String str) {
        super.onGeofenceReceived(context, str);
    }
}
