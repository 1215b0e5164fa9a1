/*
 * Exposes a Weex method that scripts can call to parse a JSON string into sign-in detail data,
 * open the detail Activity with that data as an Intent extra, and report the outcome through the
 * script's callback. The call returns silently, without invoking any callback, unless the
 * authority check passes and a callback is supplied. The callback is kept in a field, and the
 * reply map is reused for each reply.
 */
package com.daldetec.maplibrary.module;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.maplibrary.bean.SignInDetailsInfo;
import com.daldetec.maplibrary.view.SignInDetailsActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class SignInDetailsModule extends WXModule {

    private JSCallback mJSCallback;
    /**
     * Reused for every reply: it is cleared and refilled on each call instead of being allocated
     * again.
     */
    private Map<String, Object> resultMap = new HashMap<>();

    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
        if (mJSCallback == null) {
            return;
        }
        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        // Only code 1 carries a data entry, so a failure reply holds just the code and the
        // message.
        if (resultCode == 1) {
            resultMap.put("data", data);
        }
        mJSCallback.invoke(resultMap);
    }

    @JSMethod
    public void showSignDetail(String jsonStr, JSCallback jc) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        if (jc == null) {
            return;
        }
        mJSCallback = jc;
        // Any exception thrown in this block, from parsing, logging, the Activity cast or the
        // launch, ends in the catch and is reported as code 0.
        try {
            SignInDetailsInfo signInDetailsInfo = JSONObject.parseObject(jsonStr, SignInDetailsInfo.class);
            LogUtils.d("签到详情传入参数：" + signInDetailsInfo.toString());
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Intent signInDetailsIntent = new Intent(activity, SignInDetailsActivity.class);
            signInDetailsIntent.putExtra("signInDetailsInfo", signInDetailsInfo);
            activity.startActivity(signInDetailsIntent);
            callbackResult(1, "跳转到签到详情页面成功", new HashMap<>());
        } catch (Exception e) {
            callbackResult(0, "参数解析失败", null);
        }
    }
}
