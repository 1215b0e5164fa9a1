/*
 * Makes the status bar transparent with dark icons and lets activity content draw behind it and,
 * on notched screens, into the cutout. setStatusBarStyle first applies the cutout mode and then
 * branches on API level. Android 11 and later use the WindowInsets controller, while older
 * versions use window flags and system UI visibility bits.
 */
package com.daldetec.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarUtils {

    /**
     * 处理状态栏样式
     */
    public static void setStatusBarStyle(Activity activity) {

        //刘海屏、挖孔屏适配
        setNotchAdaptable(activity);

        //状态栏透明
        Window window = activity.getWindow();
        // From API 30, setDecorFitsSystemWindows(false) takes over from the layout-fullscreen flag
        // used below, so content is no longer inset for the system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // 11及以上
            window.setDecorFitsSystemWindows(false);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            // true declares a light status bar background, so the system draws dark icons on it.
            windowInsetsController.setAppearanceLightStatusBars(true);//参数：是否为浅色状态栏
        } else {
            // 11以下
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent status must be cleared and this flag set, otherwise setStatusBarColor
            // has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            // ORing into the current visibility keeps any flags already set on the decor view.
            int visibility = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The light-status-bar flag exists only from API 23; below that the icons stay light
            // and only LAYOUT_STABLE is added.
            if (Build.VERSION.SDK_INT >= 23)
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else
                visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * 刘海屏、挖孔屏适配
     */
    private static void setNotchAdaptable(Activity activity){
        if(NotchSizeUtils.hasNotch(activity)){
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                // SHORT_EDGES lets the window extend into the cutout on the short screen edges.
                // The field exists only from API 28, hence the check, and setAttributes is needed
                // for the changed params to apply.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }

        }
    }
}
