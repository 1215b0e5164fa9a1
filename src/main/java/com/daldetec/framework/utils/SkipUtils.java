/*
 * Starts navigation to Weex-rendered H5 pages or to the launcher. skipMainActivity opens the
 * stored launch URL, and skipToTarget opens a target URL or the index URL. Both act only when the
 * Weex SDK reports it is initialized. Both build the same VIEW intent, pinned to this app's
 * package and given a custom category, and mark it as not back-navigable when the user is logged
 * in. skipChangeLoadUrlActivity only routes to skipMainActivity.
 */
package com.daldetec.framework.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.daldetec.app.essp.ui.Launcher;
import com.daldetec.baselibrary.utils.LogUtils;
import com.taobao.weex.WXSDKEngine;

/**
 * [跳转工具类]
 */
public class SkipUtils {

    /**
     * 跳转到H5的页面Activity
     */
    public static void skipChangeLoadUrlActivity(final Activity mActivity) {
        // Delegates to the deprecated launch-URL path, so any change made there also changes this
        // method.
        skipMainActivity(mActivity);
    }

    public static void goLauncherActivity(Activity activity) {
        // The stored login flag is read fresh on each call and passed to Launcher, which decides
        // the destination.
        Launcher.INSTANCE.launch (activity, AppConfig.getIsLogin(activity));
    }

    /**
     * 跳转到启动地址对应的H5页面
     */
    @Deprecated
    public static void skipMainActivity(final Activity mActivity){
        // If Weex is not yet initialized, nothing is started and the case is only logged; callers
        // get no retry.
        if (WXSDKEngine.isInitialized()) {
            LogUtils.d("weex的SDK初始化成功…………………………………");
            final String launchUrl = AppConfig.getLaunchUrl(mActivity);
            boolean isLogin = AppConfig.getIsLogin(mActivity);
            // An empty or missing launch URL silently skips navigation.
            if (!TextUtils.isEmpty(launchUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(launchUrl));
                if (isLogin) {
                    // The extra is the string "false", not a boolean, so the receiving page must
                    // read it as a string; it is added only for logged-in users.
                    intent.putExtra("canBack","false");
                }
                // The category is built from the package name, so only activities that declare
                // this app-specific category match; setPackage also keeps resolution inside this
                // app.
                intent.addCategory(mActivity.getPackageName()+".android.intent.category.ts");
                intent.setPackage(mActivity.getPackageName());
                mActivity.startActivity(intent);
            }
        } else {
            LogUtils.d("weex的SDK初始化失败…………………………………");
        }
    }

    /**
     * 已登录时跳转到目标页面，未登录时跳转到首页
     */
    public static void skipToTarget(final Activity mActivity, String targetUrl) {
        if (WXSDKEngine.isInitialized()) {
            LogUtils.d("weex的SDK初始化成功…………………………………");
            boolean isLogin = AppConfig.getIsLogin(mActivity);
            // Logged-out users go to the index page instead of targetUrl; for example, isLogin
            // false gives getFullUrl("index") whatever targetUrl was.
            final String launchUrl = AppConfig.getFullUrl(isLogin?targetUrl:"index");
            if (!TextUtils.isEmpty(launchUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(launchUrl));
                if (isLogin) {
                    intent.putExtra("canBack","false");
                }
                intent.addCategory(mActivity.getPackageName()+".android.intent.category.ts");
                intent.setPackage(mActivity.getPackageName());
                mActivity.startActivity(intent);
            }
        } else {
            LogUtils.d("weex的SDK初始化失败…………………………………");
        }
    }
}
