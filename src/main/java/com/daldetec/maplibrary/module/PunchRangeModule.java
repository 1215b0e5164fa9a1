/*
 * Weex module that parses a JSON payload of attendance locations and opens PunchRangeActivity with
 * them, replying to JavaScript only when parsing fails.
 */
package com.daldetec.maplibrary.module;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.maplibrary.bean.PunchRangeInfo;
import com.daldetec.maplibrary.view.PunchRangeActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchRangeModule extends WXModule {

    /**
     * One map reused for every reply; it is cleared first, so data from an earlier success never
     * leaks into a failure.
     */
    private Map<String, Object> resultMap = new HashMap<>();
    private JSCallback mJSCallback;

    // resultCode为1时附带data
    private void callbackResult(int code, String message, Map<String, Object> data) {
        // With no stored callback the reply is dropped silently.
        if (mJSCallback == null) return;
        resultMap.clear();
        resultMap.put("resultCode", code);
        resultMap.put("resultMsg", message);
        if (code == 1) {
            resultMap.put("data", data);
        }
        mJSCallback.invoke(resultMap);
    }

    /**
     * 打开考勤地点范围位置列表页面
     * @param data
     * @param jsCallback
     */
    @JSMethod()
    public void showPunchRange(String data, JSCallback jsCallback) {
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (jsCallback == null) {
            return;
        }
        this.mJSCallback = jsCallback;
        LogUtils.d("考勤地点范围传入参数：" + data);
        try {
            // Input must be an object whose data entry holds an array of PunchRangeInfo; a null or
            // malformed payload throws into the catch.
            JSONObject jsonObject = JSON.parseObject(data);
            String dataString = jsonObject.getString("data");

            List<PunchRangeInfo> punchRangeInfoList = JSONObject.parseArray(dataString, PunchRangeInfo.class);
            Activity activity = (Activity)mWXSDKInstance.getContext();
            Intent intent = new Intent(activity, PunchRangeActivity.class);
            // The list reaches the activity as a Serializable extra under punchRangeList; success
            // sends nothing back through the callback.
            intent.putExtra("punchRangeList", (Serializable) punchRangeInfoList);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.d("JSON解析错误：" + e.getMessage());
            callbackResult(0, "参数解析失败", null);
        }
    }
}
