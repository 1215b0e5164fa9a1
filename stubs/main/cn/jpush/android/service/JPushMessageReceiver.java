/* Stand-in for JPush's message receiver base (see cn.jpush.android.api.JPushInterface): nothing arrives, so it only has the hook the app overrides. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onGeofenceReceived(Context context, String geofence) {
    }
}
