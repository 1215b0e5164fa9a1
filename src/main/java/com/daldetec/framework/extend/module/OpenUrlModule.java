/*
 * Opens a web link from a Weex page in an external app and reports the outcome to the page.
 * openURL takes a JSON string and reads its "url" value. openUrl sends that value in an
 * ACTION_VIEW intent with the BROWSABLE category. openURL stores the activity and callback in
 * fields that openUrl and callbackResult read, so it has to run first. Every reply carries
 * resultCode 1 for success or 0 for failure, plus a resultMsg.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：唤起外部浏览器
 **/
public class OpenUrlModule extends WXModule {
    private Activity context;
    private JSCallback mJSCallback;
    private PopupWindow popupWindow;
    private Map<String, Object> resultMap = new HashMap<>();
    /**
     * 使用系统浏览器打开URL链接
     *
     * @param params    参数
     * @param jsCallback callback
     */
    @JSMethod
    public void openURL(String params, JSCallback jsCallback) {
        LogUtils.d("使用浏览器打开链接传入参数：" + params);
        context = (Activity) mWXSDKInstance.getContext();
        // A null callback or a failed AuthorityManager init makes the method return without any
        // reply, so the page hears nothing in either case.
        if (jsCallback == null || !AuthorityManager.getInstance().init(context)) {
            return;
        }
        this.mJSCallback = jsCallback;
        JSONObject jsonObject = JSON.parseObject(params);
        String urlStr = jsonObject.getString("url");
        // A missing "url" key and an empty string both take this branch and get code 0.
        if (TextUtils.isEmpty(urlStr)) {
            callbackResult(0, "url为空", null);
        } else {
            openUrl(urlStr);
        }
    }

    /**
     * 通过浏览器打开链接
     */
    private void openUrl(String urlStr) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(urlStr);
        intent.setData(content_url);
        // Component and selector are set to null, so the system resolves the handler from the
        // action, category and URI alone.
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            // When no installed app accepts the intent, startActivity throws
            // ActivityNotFoundException. That case replies 0 and returns, so the success reply
            // below is skipped. Success only means some activity was started.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callbackResult(0, "没有可打开该链接的应用", null);
            return;
        }
        callbackResult(1, "通过浏览器打开成功", null);
    }

    /**
     * 回调结果
     * @param resultCode resultCode
     * @param resultMsg msg
     * @param dataMap map
     */
    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> dataMap){
        // resultMap is a field shared by every call; it is cleared before each answer.
        if (mJSCallback == null) {
            return;
        }
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        // openUrl always passes null data, so on success the "data" key is present but maps to
        // null.
        if (resultCode == 1) {
            resultMap.put("data", dataMap);
        }
        mJSCallback.invoke(resultMap);
    }
}
