/*
 * Stand-in for the Meizu push SDK's notification builder base (see handler.MessageV3), under the
 * name the project's builders extend, with the members they call and override: the context, image
 * loading (a local file; nothing is fetched here) and the app icon.
 */
package com.meizu.cloud.pushsdk.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.meizu.cloud.pushsdk.handler.MessageV3;

public abstract class a_2 {

    protected final Context a_4;

    public a_2(Context context, PushNotificationBuilder builder) {
        a_4 = context;
    }

    /** Whether the system draws its own notification style, so custom images are left out. */
    protected boolean a() {
        return false;
    }

    /** The image at a local path, or null. */
    protected Bitmap a(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The icon of the app with this package name, or null. */
    protected Bitmap a(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            return bitmap;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** Hook: the collapsed view of a notification. */
    protected void a(Notification notification, MessageV3 messageV3) {
    }

    /** Hook: the expanded view of a notification. */
    protected void a(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
    }
}
