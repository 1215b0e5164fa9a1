/*
 * Exposes location-permission handling to Weex JavaScript: checking whether both coarse and fine
 * location are granted, requesting them, and opening the app settings page. Each JS method stores
 * its callback in mJSCallback before acting, and callbackResult replies through that stored
 * callback with code 1 for granted or success and 0 otherwise. requestLocationAuthorization only
 * starts the system dialog. The answer arrives later in onRequestPermissionsResult, which replies
 * through whichever callback was stored last. The three JS methods cast the Weex instance context
 * to Activity.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.framework.utils.PermissionSettingUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统权限 对外提供插件方法类
 */
public class AuthorizationModule extends WXModule {
    /**
     * Only the latest callback is kept. If a second JS call comes before a permission result
     * arrives, that result goes to the second call's callback.
     */
    private JSCallback mJSCallback;

    private static final String[] locationPermission = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    //定位权限请求码
    private static final int PERMISSION_REQUEST_CODE = 9999;
    private Map<String, Object> resultMap = new HashMap<>();

    /**
     * 查询App定位权限状态
     */
    @JSMethod
    public void locationAuthorizationStatus(HashMap<String, String> params, JSCallback callback) {
        // Nothing is reported when callback is null or AuthorityManager init returns false; the
        // callback then never fires.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        if (callback != null) {
            if (AuthorityManager.getInstance().init(activity)) {
                mJSCallback = callback;
                List<String> dangerousPermissions = new ArrayList<>();
                // Below Android 6.0 permissions are granted at install, so the list stays empty
                // and the status is reported as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : locationPermission) {
                        int hasPermission = PermissionChecker.checkSelfPermission(activity, permission);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            dangerousPermissions.add(permission);
                        }
                    }
                }
                Map<String, Object> resultData = new HashMap<>();
                // If either permission is missing, the reply is code 0 with no data; if both are
                // granted, it is code 1 with an empty data map.
                if (dangerousPermissions.size() > 0) {
                    callbackResult(0, "用户未开启定位权限", null);
                } else {
                    //已开启定位权限
                    callbackResult(1, "用户已开启定位权限", resultData);
                }
            }
        }
    }

    /**
     * 请求 App定位权限
     */
    @JSMethod
    public void requestLocationAuthorization(HashMap<String, String> params, JSCallback callback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        if (callback != null) {
            if (AuthorityManager.getInstance().init(activity)) {
                mJSCallback = callback;
                // Request code 9999 ties the system reply to onRequestPermissionsResult; no
                // callback is made here.
                ActivityCompat.requestPermissions(activity, locationPermission, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * 打开应用设置
     */
    @JSMethod
    public void openSettings(HashMap<String, String> params, JSCallback callback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        if (callback != null) {
            if (AuthorityManager.getInstance().init(activity)) {
                mJSCallback = callback;
                PermissionSettingUtils.openSettingPage(activity);
                // Reports success right after launching the settings page, without knowing what
                // the user changes there.
                callbackResult(1, "跳转到应用设置页面成功！", new HashMap<>());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are only passed on to the superclass.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            LogUtils.e("请求的权限回调结果：…………………………………………" + requestCode + ":" + permissions.length+",结果值数组大小："+grantResults.length);
            //判断请求结果
            if (grantResults.length == 0) {
                callbackResult(0, "用户未开启定位权限", null);
            } else {
                if (verifyPermissions(grantResults)) {
                    //已经授权
                    callbackResult(1, "用户已开启定位权限", new HashMap<>());
                } else {
                    //未授权
                    callbackResult(0, "用户未开启定位权限", null);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 校验授权信息
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first entry not granted. An empty array would return true, which is
        // why the caller checks the length first.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 回调结果同一处理
     *
     * @param resultCode 结果编码
     * @param resultMSg  结果描述
     * @param resultData 返回的数据
     */
    private void callbackResult(int resultCode, String resultMSg, Map<String, Object> resultData) {
        // resultMap is a field reused across calls, so a key written by an earlier call stays
        // until it is overwritten or removed. "data" is only written when resultCode is 1 and
        // removed otherwise.
        if (mJSCallback == null) {
            return;
        }
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMSg);
        if (resultCode == 1) {
            resultMap.put("data", resultData);
        } else {
            resultMap.remove("data");
        }
        mJSCallback.invoke(resultMap);
    }

}
