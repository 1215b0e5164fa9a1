package com.daldetec.essp.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Declining a call invitation from its notification: the notification goes away. */
public class VoipCallReceiver extends BroadcastReceiver {

    static final String ACTION_DECLINE_CALL = "com.daldetec.essp.push.DECLINE_CALL";
    /** The id DefaultPushMessageHandler shows call invitations under. */
    static final int CALL_NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_DECLINE_CALL.equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(CALL_NOTIFICATION_ID);
        }
    }
}
