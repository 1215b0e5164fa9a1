/*
 * Posts one notification per call on a single shared channel, each under a fresh id from a
 * process-wide counter, so earlier notifications stay instead of being replaced. Tapping one
 * starts the app's launch activity and dismisses the notification.
 */
package com.daldetec.framework.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

/** Local notifications: each shows its title and text and opens the app when tapped. */
public class NotificationUtils {

    private static final String CHANNEL_ID = "local_notification";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static void showNotification(Context context, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0 on; creating a channel whose id already exists
            // leaves the existing one in place, so repeating this on each call keeps a single
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "本地通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; because the
            // request code is always 0, every notification shares one PendingIntent. When the
            // package has no launch intent, the notification gets no tap action.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NEXT_ID.getAndIncrement(), builder.build());
    }
}
