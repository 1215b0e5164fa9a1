/*
 * Builds the expanded push notification layout. It fills the same title, content, time and
 * large-icon views as its parent c_2, and shows an expandable picture when the message's style
 * supplies an image URL that loads to a bitmap. The filled layout becomes the notification's
 * bigContentView, while the collapsed view is built by the parent's own override.
 */
package com.meizu.cloud.pushsdk.notification.f;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class a_2 extends c_2 {

    public a_2(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    private void b(RemoteViews remoteViews, MessageV3 messageV3) {

        // With no notification style, or when a() is true, the picture view keeps the visibility
        // set in the layout.
        if (messageV3.getNotificationStyle() != null && !a()) {
            Bitmap bitmap;
            // A bitmap is fetched only for a non-empty URL. A null result hides the picture view,
            // just as an empty URL does.
            if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())
                    && (bitmap = a(messageV3.getNotificationStyle().getExpandableImageUrl())) != null) {
                remoteViews.setViewVisibility(com.meizu.cloud.pushsdk.notification.g.c_2.b(a_4), View.VISIBLE);
                remoteViews.setImageViewBitmap(com.meizu.cloud.pushsdk.notification.g.c_2.b(a_4), bitmap);
            } else {
                remoteViews.setViewVisibility(com.meizu.cloud.pushsdk.notification.g.c_2.b(a_4), View.GONE);
            }
        }
    }

    @Override
    protected void a(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {

        // Where MinSdkChecker reports no support, the notification gets no big view.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(a_4.getPackageName(), com.meizu.cloud.pushsdk.notification.g.c_2.g(a_4));
            remoteViews.setTextViewText(com.meizu.cloud.pushsdk.notification.g.c_2.f(a_4), messageV3.getTitle());
            remoteViews.setTextViewText(com.meizu.cloud.pushsdk.notification.g.c_2.c(a_4), messageV3.getContent());
            // setLong calls the view's setTime method with the current time in milliseconds.
            remoteViews.setLong(com.meizu.cloud.pushsdk.notification.g.c_2.d(a_4), "setTime", System.currentTimeMillis());
            // The parent's large-icon step runs first, then the expandable picture step.
            a(remoteViews, messageV3);
            b(remoteViews, messageV3);
            notification.bigContentView = remoteViews;
        }
    }

}
