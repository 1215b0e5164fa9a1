/* Stand-in for JPush's Huawei channel service (see cn.jpush.android.api.JPushInterface), with the hook the app overrides. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginHuaweiPlatformsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
