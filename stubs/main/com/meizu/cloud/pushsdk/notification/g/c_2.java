/*
 * Stand-in for the Meizu push SDK's resource lookup (see handler.MessageV3), under the name the
 * project's builders call: the ids of the custom notification view, looked up by name in the app's
 * resources (0 where the app has none).
 */
package com.meizu.cloud.pushsdk.notification.g;

import android.content.Context;

public class c_2 {

    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A second image, hidden in the collapsed view. */
    public static int a(Context context) {
        return id(context, "push_notification_extra_image", "id");
    }

    /** The expandable image. */
    public static int b(Context context) {
        return id(context, "push_notification_big_image", "id");
    }

    public static int c(Context context) {
        return id(context, "push_notification_content", "id");
    }

    public static int d(Context context) {
        return id(context, "push_notification_date", "id");
    }

    public static int e(Context context) {
        return id(context, "push_notification_big_icon", "id");
    }

    public static int f(Context context) {
        return id(context, "push_notification_title", "id");
    }

    /** The layout of the custom view. */
    public static int g(Context context) {
        return id(context, "push_notification_layout", "layout");
    }
}
