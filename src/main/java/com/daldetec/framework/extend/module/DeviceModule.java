/*
 * Passes the device manufacturer and operating system strings from DeviceUtil back to Weex
 * JavaScript, each through the given callback, which must not be null.
 */
package com.daldetec.framework.extend.module;

import com.daldetec.essp.common.core.DeviceUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DeviceModule extends WXModule {

    private static final String TAG = "DeviceModule";

    @JSMethod
    public void getDeviceManufacturer(JSCallback callback) {
        mWXSDKInstance.getContext();
        String manufacturer = DeviceUtil.getDeviceManufacturer();
        callback.invoke(manufacturer);
    }

    @JSMethod
    public void getDeviceOS(JSCallback callback) {
        mWXSDKInstance.getContext();
        String os = DeviceUtil.getDeviceOS();
        callback.invoke(os);
    }
}
