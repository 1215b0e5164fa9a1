/*
 * Checks and requests Android runtime permissions for one Activity. isLackPermissions stores the
 * array that both requestPermissions methods later send, so it must be called first. The grant
 * array that comes back to the Activity's permission callback can be passed to
 * hasAllPermissionsGranted. When access is denied, showDialog shows an alert whose positive button
 * opens the app's system settings page; setTitle and setMessage change its text beforehand.
 */
package com.daldetec.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Android M权限检查类
 */
public class PermissionUtils {

    private Activity activity;
    /**
     * Set only by isLackPermissions and reused by both requestPermissions methods.
     */
    private String[] permissions;
    private PermissionDialog dialog;

    /**
     * Request code used by requestPermissions(); the overload with an argument lets callers tell
     * several requests apart.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
        // One dialog per instance, so a title or message set once applies to every later
        // showDialog call.
        dialog = new PermissionDialog(activity);
    }

    /**
     * 判断是否缺少权限
     * @param permissions   需要检测的权限
     * @return  true：缺少权限；false：具备所有权限
     */
    public boolean isLackPermissions(String[] permissions) {
        this.permissions = permissions;
        Checker permissionsChecker = new Checker(activity);
        return permissionsChecker.lacksPermissions(permissions);
    }

    /**
     * 请求权限
     */
    public void requestPermissions () {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);      //如果有多次请求权限时，需要传入不同的requestcode，方便后续权限结果处理
    }

    /**
     * 申请权限
     * @param requestCode        请求参数
     */
    public void requestPermissions(int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 在利用系统提供的弹出框，需要说明原因时，调用设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /**
     * 在利用系统提供的弹出框，需要说明原因时，调用设置提示信息
     *
     * @param message
     */
    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    /**
     * 权限是否已经获取，如果至少有一个没有获取成功，则返回false
     * @param grantResults
     * @return
     */
    public boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array means the request was interrupted, which counts as not granted.
        if (grantResults.length == 0) {    //请求被中断或取消
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {    //有权限被拒绝
                return false;
            }
        }
        return true;
    }

    public void showDialog() {
        // init builds a fresh builder each time so the latest title and message are used; show
        // alone, before any init, has no builder.
        dialog.init();
        dialog.show();
    }



    /**
     * 缺省权限说明弹窗
     */
    private static class PermissionDialog {

        /**
         * Prefixed to the package name to form the URI of the app's details settings screen.
         */
        private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
        // 默认标题
        private String title;
        // 默认提示信息
        private String message;

        private AlertDialog.Builder builder;
        private Activity activity;

        PermissionDialog(Activity activity) {
            this.activity = activity;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        private String getTitle() {
            // A null or empty title falls back to the default text.
            if (isEmpty(title)) {
                return "权限提示";
            }
            return title;
        }

        private String getMessage() {
            if (isEmpty(message)) {
                return "未获得应用运行所需的基本权限，请在设置中开启权限后再使用";
            }
            return message;
        }

        public void init() {
            builder = new AlertDialog.Builder(activity);
            builder.setTitle(getTitle());
            builder.setMessage(getMessage());

            // 取消，不做处理
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaves the app for its system settings page, where the user can grant the
                    // permissions by hand.
                    startAppSettings();
                }
            });
        }

        public void show() {
            builder.show();
        }

        /**
         * 启动应用的设置
         */
        private void startAppSettings() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName()));
            activity.startActivity(intent);
        }

        private boolean isEmpty(String s) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
            return false;
        }

    }


    /**
     * 权限检测类
     */
    private static class Checker {
        private final Context mContext;
        Checker(Context context) {
            // Holds the application context rather than the Activity.
            this.mContext = context.getApplicationContext();
        }
        /**
         * 判断权限集合
         *
         * permissions 权限集合
         * 如果缺少其中任一权限, 则为true
         */
        boolean lacksPermissions(String... permissions) {
            // Stops at the first missing permission; an empty array reports nothing missing.
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 判断是否缺少权限
         * permission:权限
         * true : 表示权限被禁止
         * false : 表示权限已开启
         */
        private boolean lacksPermission(String permission) {
            return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
        }
    }
}
