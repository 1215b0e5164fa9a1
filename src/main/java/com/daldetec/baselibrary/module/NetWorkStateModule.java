/*
 * Reports the current connection type to Weex JavaScript as data.netWorkType: 1 for Wi-Fi, 0 for
 * mobile, or -1 when neither is available and connected or connecting. resultCode is always 1,
 * because the check has no failure path.
 */
package com.daldetec.baselibrary.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * <b>功能描述:<p>
 * 网络信息<p>
 */
public class NetWorkStateModule extends WXModule {

    @JSMethod
    public void getNetWorkState(JSCallback jsCallback) {
        int type = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) mWXSDKInstance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, so a device with both connections reports 1.
        if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnectedOrConnecting()) {
            type = 1;
        } else if (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnectedOrConnecting()) {
            type = 0;
        }
        if (jsCallback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("resultCode", 1);
            result.put("resultMsg", "获取网络状态成功");
            Map<String, Integer> data = new HashMap<>();
            data.put("netWorkType", type);
            result.put("data", data);
            jsCallback.invoke(result);
        }
    }
}
