/*
 * Lets Weex JS change the app language: a non-empty languageType is passed to LanguageSwitchUtils
 * with the instance context and the callback gets resultCode 1, while a missing or empty type gets
 * resultCode 0 and a prompt.
 */
package com.daldetec.baselibrary.module;

import android.text.TextUtils;

import com.daldetec.baselibrary.utils.LanguageSwitchUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * <per>
 * description:切换语言
 * <per/>
 */

public class SwitchLanguageModule extends WXModule {

    /**
     * A new map is built on every call, so an earlier result is never sent again.
     */
    private HashMap<String, Object> result;

    @JSMethod
    public void setLanguage(HashMap<String, Object> params, JSCallback callback) {
        if (callback == null) {
            return;
        }
        result = new HashMap<>();
        String languageType = "";
        // params must not be null, and a value that is not a String makes the cast throw
        // ClassCastException.
        if (params.containsKey("languageType")) {
            languageType = (String) params.get("languageType");
        }
        if (TextUtils.isEmpty(languageType)) {
            result.put("resultCode", 0);
            result.put("resultMsg", "请传入要设置的语言类型");
            callback.invoke(result);
        } else {
            LanguageSwitchUtils.setLanguageType(mWXSDKInstance.getContext(), languageType);
            result.put("resultCode", 1);
            result.put("resultMsg", "设置成功");
            callback.invoke(result);
        }
    }

}
