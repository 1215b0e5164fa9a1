/*
 * Decides once per process whether the device maker is Xiaomi or Black Shark, comparing the
 * reported manufacturer in lower case, and caches the answer in static fields. The method is
 * synchronized so that the check and the obtain flag are set together. An empty manufacturer
 * caches false.
 */
package com.daldetec.essp.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.daldetec.essp.common.core.DeviceUtil;

public class XiaoMiPlugin {

    private static boolean isXiaoMiPlatform;
    private static boolean obtain;
    public static final String XIAO_MI = "Xiaomi".toLowerCase();


    public synchronized static boolean isXiaoMi(Context context) {
        if (!obtain) {
            String dm = DeviceUtil.getDeviceManufacturer();
            if (!TextUtils.isEmpty(dm)) {
                if (TextUtils.equals(XIAO_MI, dm.toLowerCase()) || TextUtils.equals("blackshark", dm.toLowerCase())) {
                    isXiaoMiPlatform = true;
                }
            }
            obtain = true;
        }
        return isXiaoMiPlatform;
    }
}
