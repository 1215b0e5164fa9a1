/*
 * Sets the app icon's badge count, picking a launcher-specific mechanism from the device
 * manufacturer. On Xiaomi the count goes into the given Notification by reflection. Huawei and
 * OPPO call a launcher content provider, Samsung and vivo send broadcasts, and every other maker
 * falls back to ShortcutBadger. Only the Xiaomi path uses the notification, and it does nothing
 * when the notification is null; the others use only the context.
 */
package com.daldetec.baselibrary.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeNumUtils {
    public static void setBadgeNum(Context context, int count, Notification notification) {
        // Lower-casing lets the switch match any capitalisation, so "Xiaomi" becomes "xiaomi". A
        // maker that isn't listed, such as "google", takes the default branch.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                setXiaomiBadgeNum(count,notification);
                break;
            case "samsung":
                setSamsungBadgeNum(count,context);
                break;
            case "huawei":
                setHuaweiBadgeNum(count,context);
                break;
            case "oppo":
                setOppoBadgeNum(count,context);
                break;
            case "vivo":
                setVivoBadgeNum(count,context);
                break;
            default:
                setDefaultBadgeNum(count,context);
                break;
        }
    }

    //华为
    private static void setHuaweiBadgeNum(int num,Context context){
        // No exception is caught here, so an error from the content resolver call reaches
        // setBadgeNum's caller, unlike the OPPO path.
        Context applicationContext = context.getApplicationContext();
        Bundle extra = new Bundle();
        extra.putString("package", applicationContext.getPackageName());
        extra.putString("class", getLauncherClassName(context));
        extra.putInt("badgenumber", num);
        applicationContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher" + ".settings/badge/"),"change_badge",null, extra);
    }

    //小米
    private static void setXiaomiBadgeNum(int num,Notification notification){
        if (notification == null) {
            return;
        }
        try {
            // Reflection is used because MiuiNotification and the extraNotification field are not
            // in the standard SDK. On other ROMs Class.forName throws, and the exception is only
            // printed.
            Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, num);// 设置信息数
            // The method only fills in the notification object and posts nothing. The count is
            // shown only when the caller posts this notification.
            notification.getClass().getField("extraNotification").set(notification, miuiNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //OPPO
    private static void setOppoBadgeNum(int num,Context context){
        Context applicationContext = context.getApplicationContext();
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", num);
            // The count is passed twice: as the string argument and as app_badge_count in the
            // bundle.
            applicationContext.getContentResolver().call(Uri.parse("content://com.android.badge/" + "badge"),"setAppBadgeCount", String.valueOf(num), extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //三星
    private static void setSamsungBadgeNum(int num,Context context){
        Context applicationContext = context.getApplicationContext();
        // The broadcast carries this app's package and its launcher activity class so the launcher
        // can find the right icon.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", num);
        intent.putExtra(
            "badge_count_package_name", applicationContext.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        applicationContext.sendBroadcast(intent);
    }

    //vivo
    private static void setVivoBadgeNum(int num,Context context){
        Context applicationContext = context.getApplicationContext();
        // This holds the home launcher's package name, which is then sent as the className extra.
        // A null result sends no broadcast.
        String launcherClassName = getLauncherPackageName(applicationContext);
        if (launcherClassName != null) {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", applicationContext.getPackageName());
            intent.putExtra("className", launcherClassName);
            intent.putExtra("notificationNum", num);
            applicationContext.sendBroadcast(intent);
        }
    }

    //默认
    private static void setDefaultBadgeNum(int num,Context context){
        ShortcutBadger.applyCount(context,num);
    }

    /**
     * Resolves the default HOME activity. A resolved package of "android" is the system chooser
     * shown when no default launcher is set, so it is treated as no launcher.
     */
    private static String getLauncherPackageName(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = applicationContext.getPackageManager().resolveActivity(intent,0);
        if (resolveInfo.activityInfo == null) {
            return null;
        } else if (resolveInfo.activityInfo.packageName.equals("android")) {
            return null;
        } else {
            return resolveInfo.activityInfo.packageName;
        }
    }

    private static String getLauncherClassName(Context context) {
        // Precondition: the app must declare a launcher activity. Otherwise
        // getLaunchIntentForPackage returns null and this chained call throws
        // NullPointerException.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
    }
}
