/*
 * Shows a local notification when a Weex script asks. It first checks the callback and
 * AuthorityManager, then reads title and content from the params map. It reports through
 * callbackResult, with an empty data map on success.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.framework.utils.NotificationUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class NotificationModule extends WXModule {

    private JSCallback mJSCallback;
    /**
     * Cleared and refilled for each result, so every invoke receives only that call's keys.
     */
    private Map<String, Object> resultMap = new HashMap<>();

    /**
     * 发送本地通知
     *
     * @param params 参数
     *               {
     *               title:
     *               content:
     *               }
     * @param mJSCallback 返回消息
     */
    @JSMethod
    public void sendLocalNotification(HashMap<String, Object> params, JSCallback mJSCallback) {
        Activity context = (Activity) mWXSDKInstance.getContext();
        // A missing callback or a false result from AuthorityManager init returns silently.
        if (mJSCallback == null || !AuthorityManager.getInstance().init(context)) {
            return;
        }

        this.mJSCallback = mJSCallback;

        // 判断通知标题
        String title = "";
        // Only key presence is checked. A key mapped to null passes with a null title, and a
        // non-string value makes the cast throw.
        if (params.containsKey("title")) {
            title = (String) params.get("title");
        } else {
            callbackResult(0, "通知标题为空", null);
            return;
        }

        // 判断通知内容
        String content = "";
        if (params.containsKey("content")) {
            content = (String) params.get("content");
        } else {
            callbackResult(0, "通知内容为空", null);
            return;
        }

        NotificationUtils.showNotification(context, title, content);

        // Success is reported as soon as showNotification returns.
        callbackResult(1, "发送本地通知成功", new HashMap<>());
    }

    /**
     * 统一返回结果
     */
    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
        // With no stored callback the result is dropped.
        if (mJSCallback == null) {
            return;
        }

        resultMap.clear();
        resultMap.put("resultCode", resultCode);
        resultMap.put("resultMsg", resultMsg);
        if (resultCode == 1) {
            resultMap.put("data", data);
        }

        mJSCallback.invoke(resultMap);
    }
}
