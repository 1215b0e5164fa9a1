/*
 * Extends the JPush plugin service for HMS so that each refreshed non-empty token is also saved
 * under "key_huawei_push_token", the key HuaWeiPlatform.getRegId reads.
 */
package com.daldetec.essp.push.huawei;

import android.text.TextUtils;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

public class TSHuaweiPlatformService extends PluginHuaweiPlatformsService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (!TextUtils.isEmpty(token)) {
            SharedPreferencesUtils.getInstance().putString("key_huawei_push_token",token,getApplicationContext());
        }
    }
}
