/*
 * Lets Weex JavaScript open the attendance address editor and receive the edited
 * GroupLocationInfo. groupLocation parses the JSON argument, stores the callback and starts
 * GroupLocationActivity with request code 1 under the extra "groupLocationInfo". onActivityResult
 * reads the same extra back, converts it to a Map and replies through callbackResult. A later call
 * replaces the stored callback, so only the latest caller hears the result.
 */
package com.daldetec.maplibrary.module;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.maplibrary.bean.GroupLocationInfo;
import com.daldetec.maplibrary.view.GroupLocationActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤地址
 *
 */
public class GroupLocationModule extends WXModule {

    // 考勤地址请求码
    private static final int ADJUST_LOCATION_REQUEST_CODE = 1;

    private JSCallback mJSCallback;

    private Map<String, Object> resultMap = new HashMap<>();

    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
        if (mJSCallback == null) {
            return;
        }
        // A fresh map is built for each reply, so a map already passed to invoke is not changed by
        // a later reply.
        resultMap = new HashMap<>();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        // Only code 1 adds "data"; a failure reply holds just the code and message.
        if (resultCode == 1) {
            resultMap.put("data", data);
        }
        mJSCallback.invoke(resultMap);
    }

    @JSMethod
    public void groupLocation(String data, JSCallback jsCallback) {
        // On a failed authority check nothing is ever sent back to JavaScript.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            return;
        }
        if (jsCallback == null) {
            return;
        }
        mJSCallback = jsCallback;
        try {
            GroupLocationInfo info = JSONObject.parseObject(data, GroupLocationInfo.class);
            LogUtils.d("考勤地址传入参数：" + info.toString());
            Activity activity = ((Activity) mWXSDKInstance.getContext());
            Intent intent = new Intent(activity, GroupLocationActivity.class);
            intent.putExtra("groupLocationInfo", info);
            activity.startActivityForResult(intent, ADJUST_LOCATION_REQUEST_CODE);
        } catch (Exception e) {
            callbackResult(0, "参数解析失败", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADJUST_LOCATION_REQUEST_CODE:
                // Non-OK results, such as the user backing out of the screen, get no reply.
                if (resultCode == Activity.RESULT_OK) {
                    GroupLocationInfo info = (GroupLocationInfo) data.getSerializableExtra("groupLocationInfo");
                    if (info != null) {
                        LogUtils.d("考勤地址编辑后结果：" + info.toString());
                        //转成map返回
                        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(info), Map.class);
                        callbackResult(1, "获取考勤地址成功", params);
                    } else {
                        callbackResult(0, "获取考勤地址结果为空", null);
                    }
                }
                break;
        }
    }
}
