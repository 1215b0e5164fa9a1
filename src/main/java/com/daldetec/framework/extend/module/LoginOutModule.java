/*
 * Keeps login state and login data in shared preferences for Weex scripts. setLoginResult stores
 * the isLogin flag and exits the IM server when that flag is "false". loginSuccess stores each
 * value DES-encoded under its own key and records the key names, joined by "&", under keyStr.
 * loginDataByKey decodes one stored value. outSuccess blanks each key listed in keyStr, then
 * keyStr itself, so it clears only the keys from the latest loginSuccess that had entries.
 */
package com.daldetec.framework.extend.module;

import cn.brimetec.chat.app.login.ImLogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.framework.utils.DesUtil;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginOutModule extends WXModule {

    @JSMethod
    public void setLoginResult(String resultParam, JSCallback mJSCallback) {
        LogUtils.d("登陆成功结果传入参数:" + resultParam);
        // A missing callback or a false result from AuthorityManager init returns without storing
        // anything.
        if (mJSCallback == null || !AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(resultParam);
        String result = jsonObject.getString("isLogin");
        SharedPreferencesUtils.getInstance().putString("isLogin", result, mWXSDKInstance.getContext());

        //登出时，把im登出
        if (Objects.equals(result, "false")) {
            // Only the exact string "false" triggers the IM exit. A missing value or "FALSE" does
            // not.
            ImLogin.exitImServer(mWXSDKInstance.getContext());
        }

        // 回调结果
        Map resultMap = new HashMap();
        resultMap.put("resultCode", 1);
        resultMap.put("resultMsg", "保存登陆结果成功");
        mJSCallback.invoke(resultMap);
    }


    @JSMethod
    public void loginSuccess(HashMap<String, String> params) {
        String keyStr = "";
        // A null or empty map writes nothing and leaves the earlier keyStr in place.
        if (params == null || params.size() == 0) {
            keyStr = "";
        } else {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                //目前对value进行加密
                SharedPreferencesUtils.getInstance().putString(entry.getKey(), DesUtil.encode(value, DesUtil.DES_KEY), mWXSDKInstance.getContext());
                if (keyStr.equals("")) {
                    keyStr = entry.getKey();
                } else {
                    // Keys are joined in HashMap iteration order, so entries token and uid give
                    // "token&uid" or "uid&token".
                    keyStr = keyStr + "&" + entry.getKey();
                }
            }
        }
        // keyStr is written only when at least one entry was stored, so an empty call keeps the
        // previous key list for outSuccess.
        if (!keyStr.equals("")) {
            SharedPreferencesUtils.getInstance().putString("keyStr", keyStr, mWXSDKInstance.getContext());
        }
    }

    @JSMethod
    public void loginDataByKey(String keyStr, JSCallback callback) {
        String value = "";
        if (keyStr != null && !keyStr.equals("")) {
            // A key that was never stored reads as "" before decoding. A null or empty keyStr
            // skips both the read and the decode and returns "".
            value = SharedPreferencesUtils.getInstance().getString(keyStr, "", mWXSDKInstance.getContext());
            value = DesUtil.decode(value, DesUtil.DES_KEY);
        }
        if (callback != null) {
            callback.invoke(value);
        }
    }

    @JSMethod
    public void outSuccess() {
        String keyStr = SharedPreferencesUtils.getInstance().getString("keyStr", "", mWXSDKInstance.getContext());
        if (!keyStr.equals("")) {
            // "token&uid" splits into token and uid. Each is overwritten with an empty string
            // rather than removed.
            String[] keyArr = keyStr.split("&");
            for (int i = 0; i < keyArr.length; i++) {
                if (keyArr[i] != null && !keyArr[i].equals("")) {
                    SharedPreferencesUtils.getInstance().putString(keyArr[i], "", mWXSDKInstance.getContext());
                }
            }
        }
        // The key list is reset even when it was already empty.
        SharedPreferencesUtils.getInstance().putString("keyStr", "", mWXSDKInstance.getContext());
    }
}
