/* Stand-in for JPush's Xiaomi channel receiver (see cn.jpush.android.api.JPushInterface), with the hooks the app overrides; the Xiaomi stand-in's "register" broadcast reaches onCommandResult. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Collections;

public class PluginXiaomiPlatformsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("register".equals(intent.getStringExtra("command"))) {
            // The result code is fixed at 0 here, so every register broadcast reads as a success,
            // whereas MiPush reports the real result of the command.
            onCommandResult(context, new MiPushCommandMessage("register", 0, Collections.singletonList(intent.getStringExtra("regId"))));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
