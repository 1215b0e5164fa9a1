/*
 * Weex module that shows a bottom popup menu for a URL and reports the outcome through a
 * JSCallback. The menu lets script copy the URL or open it in another app. showActionSheet stores
 * the callback and the Activity in fields, parses the JSON options and calls showMenu, which
 * inflates the popup and wires its buttons. Each button ends in callbackResult, which sends
 * resultCode (1 success, 0 failure), resultMsg and, on success, data. Callback, context and popup
 * are fields, so a later showActionSheet replaces the objects that an earlier menu's handlers use.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.framework.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

// webView标题栏操作菜单
public class WebActionMenuModule extends WXModule {

    /**
     * Reset from the Weex instance on every showActionSheet call, and used for inflating, the
     * clipboard, toasts and startActivity.
     */
    private Activity context;
    private PopupWindow popupWindow;

    private JSCallback mJSCallback;
    /**
     * A single map is reused for every result; callbackResult clears and refills it before each
     * invoke.
     */
    private Map<String, Object> resultMap = new HashMap<>();

    @JSMethod
    public void showActionSheet(String options, JSCallback jsCallback) {
        LogUtils.d("显示webView标题栏操作菜单传入参数：" + options);
        // The cast requires the Weex instance's context to be an Activity; any other context
        // throws ClassCastException.
        context = (Activity) mWXSDKInstance.getContext();
        // If the callback is null or AuthorityManager's init returns false, the call ends without
        // replying to script.
        if (jsCallback == null || !AuthorityManager.getInstance().init(context)) {
            return;
        }
        mJSCallback = jsCallback;
        // options must be a JSON object string with a "url" field; a missing or empty url replies
        // with code 0 and no menu.
        JSONObject optionObj = JSON.parseObject(options);
        String url = optionObj.getString("url");
        if (TextUtils.isEmpty(url)) {
            callbackResult(0, "url为空", null);
            return;
        }
        showMenu(url);
    }

    //显示菜单
    private void showMenu(String url) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_web_action_view, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside or the back key dismiss the popup. Such a dismissal sends no callback.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        //设置监听
        setOnPopupViewClick(popupView, url);
    }

    private void setOnPopupViewClick(View v, final String url) {
        //关闭
        v.findViewById(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    callbackResult(1, "用户关闭菜单", null);
                }
            }
        });

        //复制
        v.findViewById(R.id.copyUrlBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The copy runs even when popupWindow is null, unlike the close and cancel
                // handlers, which report only inside the null check.
                copyTextToClipboard(url);
            }
        });

        //浏览器打开
        v.findViewById(R.id.openUrlBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                openUrl(url);
            }
        });

        //完成
        v.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    callbackResult(1, "用户关闭菜单", null);
                }
            }
        });
    }

    //复制
    private void copyTextToClipboard(String url) {
        //获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // Stores the URL as plain text under the clip label "Label", replacing the current primary
        // clip.
        ClipData clip = ClipData.newPlainText("Label", url);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        callbackResult(1, "内容复制到剪贴板成功", null);
    }

    //用浏览器打开
    private void openUrl(String url) {
        Intent action = new Intent();
        // The VIEW action with the parsed URL lets the system pick an app. If no app can handle
        // it, ActivityNotFoundException produces code 0 and the success reply is skipped.
        action.setAction("android.intent.action.VIEW");
        action.setData(Uri.parse(url));
        try {
            context.startActivity(action);
        } catch (ActivityNotFoundException e) {
            callbackResult(0, "没有可打开该链接的应用", null);
            return;
        }
        callbackResult(1, "通过浏览器打开成功", null);
    }

    /**
     * Does nothing if no callback has been stored. data is added only for code 1, and every caller
     * here passes null, so successes carry "data": null and failures omit the key.
     */
    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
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
