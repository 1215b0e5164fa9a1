/*
 * Copies text from a Weex page to the system clipboard. copy reads "text" from the params map and
 * puts it on the clipboard as a plain-text clip, then answers with resultCode 1. A missing key
 * gets resultCode 0 instead. copy stores the callback in a field that callbackResult reads, so
 * copy has to run before any reply is possible.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class PasteboardModule extends WXModule {

    private JSCallback mJSCallback;

    private Map<String, Object> resultMap = new HashMap<>();

    @JSMethod
    public void copy(HashMap<String, String> params, JSCallback jsCallback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // A null callback or a failed authority init returns without a reply.
        if (jsCallback == null || !AuthorityManager.getInstance().init(activity)) {
            return;
        }
        this.mJSCallback = jsCallback;
        // Only the key's presence is checked. A "text" entry mapped to null or to an empty string
        // is still copied and reported as a success.
        if (params.containsKey("text")) {
            copyTextToClipboard(activity, params.get("text"));
        } else {
            callbackResult(0, "复制内容为空", new HashMap<>());
        }
    }

    private void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description; only the text is the clipboard content.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        callbackResult(1, "内容复制到粘贴板成功", new HashMap<>());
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
        // Both callers pass a new empty map, so a success reply carries "data" as an empty map and
        // a failure reply has no "data" key.
        if (resultCode == 1) {
            resultMap.put("data", dataMap);
        }
        mJSCallback.invoke(resultMap);
    }
}
