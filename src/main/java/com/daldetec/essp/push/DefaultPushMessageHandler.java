/*
 * Fallback push handler that ignores raw data pushes and turns IM push messages of type 1 into an
 * incoming-call notification. showCallNotification first ensures the call channel exists, then
 * builds a decline PendingIntent that broadcasts to a receiver in this package and an accept
 * PendingIntent that relaunches the app's launcher activity with the call details. On Android 12+
 * these two intents feed a CallStyle; on older versions they become two explicit actions. Both
 * paths post under one fixed id, so a newer invitation replaces the one already shown.
 */
package com.daldetec.essp.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.daldetec.baselibrary.utils.LogUtils;

/**
 * 兜底的消息处理类
 */
class DefaultPushMessageHandler extends PushMessageHandler {
    /**
     * Used both to create the channel and to build each notification; on Android 8+ a notification
     * whose channel id has no matching channel is not shown.
     */
    private static final String CALL_CHANNEL_ID = "voip_call_channel";
    /**
     * A single fixed id means at most one call notification is visible, and cancelling it needs
     * this same id.
     */
    private static final int CALL_NOTIFICATION_ID = 1001;

    /**
     * Raw data pushes reach this fallback and are dropped.
     */
    @Override
    public void handlePushMessageData(Context context, String data) {
    }

    @Override
    public void handleIMPushMessage(Context context, AndroidPushMessage message, int extra) {
        // 处理通话邀请通知
        if (message.pushMessageType == 1) {
            // Messages of any other pushMessageType produce no notification.
            showCallNotification(context, message);
        }
    }

    /**
     * 显示通话邀请通知
     */
    private void showCallNotification(Context context, AndroidPushMessage message) {
        LogUtils.d("showCallNotification");

        // Must run before notify, because the builders below post to this channel.
        createNotificationChannel(context);

        // 创建拒绝通话的Intent
        Intent declineIntent = new Intent();
        // The explicit class name routes the broadcast to this package's receiver; the sender
        // extra tells it whose call is being declined.
        declineIntent.setClassName(context.getPackageName(), "com.daldetec.essp.push.VoipCallReceiver");
        declineIntent.setAction("com.daldetec.essp.push.DECLINE_CALL");
        declineIntent.putExtra("sender", message.sender);
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so a
        // later call's sender replaces the earlier one; FLAG_IMMUTABLE is added only on API 23+,
        // where the flag exists.
        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, 0,
                declineIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

        // Answering opens the app through its launcher entry and carries the call details as
        // string extras; convType is turned into a string so that every extra is read the same
        // way.
        Intent acceptIntent = new Intent();
        acceptIntent.setAction(Intent.ACTION_MAIN);
        acceptIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        acceptIntent.setPackage(context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is required because the context here may not be an activity.
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("conversationType", String.valueOf(message.convType));
        bundle.putString("target", message.target);
        bundle.putString("sender", message.sender);
        bundle.putString("senderName", message.senderName);
        bundle.putString("pushData", message.pushData);
        acceptIntent.putExtras(bundle);
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(context, 1,
                acceptIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

        NotificationCompat.Builder builder;

        // 对于 Android 12+ 使用 CallStyle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // forIncomingCall supplies its own decline and answer buttons, so this branch adds no
            // actions.
            NotificationCompat.CallStyle callStyle = NotificationCompat.CallStyle.forIncomingCall(
                    new Person.Builder()
                            .setName(message.senderName)
                            .setImportant(true)
                            .build(),
                    declinePendingIntent,
                    acceptPendingIntent
            );

            // The ongoing flag and disabled auto-cancel keep the invitation visible until it is
            // cancelled by id; the full-screen intent can open the answer path directly on a
            // locked device.
            builder = new NotificationCompat.Builder(context, CALL_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.sym_action_call)
                    .setContentTitle("通话邀请")
                    .setContentText(message.senderName + " 邀请你进行通话")
                    .setStyle(callStyle)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setFullScreenIntent(acceptPendingIntent, true)
                    .setAutoCancel(false)
                    .setOngoing(true);
        } else {
            // 对于 Android 12 以下，使用传统方式
            builder = new NotificationCompat.Builder(context, CALL_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_phone_call)
                    .setContentTitle("通话邀请")
                    .setContentText(message.senderName + " 邀请你进行通话")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setFullScreenIntent(acceptPendingIntent, true)
                    .addAction(android.R.drawable.stat_notify_missed_call, "拒绝", declinePendingIntent)
                    .addAction(android.R.drawable.sym_action_call, "接听", acceptPendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(true);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(CALL_NOTIFICATION_ID, builder.build());
    }

    private void createNotificationChannel(Context context) {
        // Channels exist only on Android 8+; below that, the builder's PRIORITY_MAX sets how
        // prominently the notification appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(CALL_CHANNEL_ID);
            // The channel is created only once, so later edits to its name, importance or sound
            // here do not reach devices where it already exists.
            if (channel == null) {
                channel = new NotificationChannel(CALL_CHANNEL_ID, "通话通知", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("显示来电和通话邀请通知");
                channel.setShowBadge(true);
                // A null sound makes notifications on this channel silent.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
