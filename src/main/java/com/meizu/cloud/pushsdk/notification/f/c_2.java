/*
 * Builds the collapsed custom push notification from a RemoteViews layout filled with title,
 * content, current time and a large icon. The layout is the same one a_2 expands, so the views
 * found through b and a are hidden here. a_2 shows the first of these for its picture. The icon
 * helper is shared with a_2, so both forms pick the icon the same way.
 */
package com.meizu.cloud.pushsdk.notification.f;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * 自定义下拉Notification
 *
 */
public class c_2 extends com.meizu.cloud.pushsdk.notification.a_2 {

    public c_2(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    protected void a(Notification notification, MessageV3 messageV3) {

        // Without support from MinSdkChecker, contentView is left untouched.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(a_4.getPackageName(), com.meizu.cloud.pushsdk.notification.g.c_2.g(a_4));
            remoteViews.setTextViewText(com.meizu.cloud.pushsdk.notification.g.c_2.f(a_4), messageV3.getTitle());
            remoteViews.setTextViewText(com.meizu.cloud.pushsdk.notification.g.c_2.c(a_4), messageV3.getContent());
            remoteViews.setLong(com.meizu.cloud.pushsdk.notification.g.c_2.d(a_4), "setTime", System.currentTimeMillis());
            a(remoteViews, messageV3);
            // Both extra views are hidden because the collapsed form has no room for the expanded
            // picture area.
            remoteViews.setViewVisibility(com.meizu.cloud.pushsdk.notification.g.c_2.b(a_4), View.GONE);
            remoteViews.setViewVisibility(com.meizu.cloud.pushsdk.notification.g.c_2.a(a_4), View.GONE);
            notification.contentView = remoteViews;
        }
    }

    /**
     * Picks the large icon. It loads a bitmap from the message's icon URL only when an icon
     * setting exists, a() is false and the default icon is not requested. Otherwise, or when that
     * load gives null, it uses the bitmap from a(a_4, upload package name).
     */
    protected void a(RemoteViews remoteViews, MessageV3 messageV3) {
        Bitmap icon = null;

        if (messageV3.getAppIconSetting() != null
                && !a()
                && !messageV3.getAppIconSetting().isDefaultLargeIcon()) {
            icon = a(messageV3.getAppIconSetting().getLargeIconUrl());
        }

        if (icon != null) {
            remoteViews.setImageViewBitmap(com.meizu.cloud.pushsdk.notification.g.c_2.e(a_4), icon);
        } else {
            remoteViews.setImageViewBitmap(com.meizu.cloud.pushsdk.notification.g.c_2.e(a_4), a(a_4, messageV3.getUploadDataPackageName()));
        }
    }
}
