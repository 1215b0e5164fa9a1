/*
 * Reloads the hosting TSPageActivity with a new bundle URL. renderPage builds a config map that
 * holds "bundleUrl" and every preference key listed in the stored "keyStr" value. Each key's value
 * is decoded with DesUtil before it is added. The activity then creates a fresh Weex instance,
 * receives the config and URI, and loads the URL. The callback gets resultCode 1 once loading has
 * been started, or 0 when "url" is missing or empty.
 */
package com.daldetec.framework.extend.module;

import android.net.Uri;
import android.text.TextUtils;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.framework.TSPageActivity;
import com.daldetec.framework.utils.DesUtil;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * 功能描述：刷新页面
 **/
public class RefreshRenderModule extends WXModule {
    private HashMap<String, Object> data;
    private HashMap<String, Object> result;
    private HashMap<String, Object> mConfigMap;
    @JSMethod
    public void renderPage(HashMap<String, Object> params, JSCallback jsCallback) {
        // The context is cast to TSPageActivity, so hosting this module in any other activity type
        // throws ClassCastException.
        TSPageActivity activity = (TSPageActivity) mWXSDKInstance.getContext();
        if (jsCallback == null || !AuthorityManager.getInstance().init(activity)) {
            return;
        }
        // The three map fields are replaced on every call, so nothing carries over from an earlier
        // refresh.
        result = new HashMap<>();
        data=new HashMap<>();
        mConfigMap = new HashMap<>();
        // A missing key and an empty value are reported with different messages, both with code 0.
        if (params.containsKey("url")) {
            String url = (String) params.get("url");
            if (TextUtils.isEmpty(url)) {
                result.put("resultCode", 0);
                result.put("resultMsg", "请传入需要刷新的url地址");
                jsCallback.invoke(result);
                return;
            }
            mConfigMap.put("bundleUrl", url);
            String keyStr = SharedPreferencesUtils.getInstance().getString("keyStr", "", mWXSDKInstance.getContext());
            if (!keyStr.equals("")) {
                // "keyStr" holds preference key names joined by '&'. For example "a&&b" splits
                // into "a", "" and "b", and the empty part is skipped by the check below.
                String[] split = keyStr.split("&");
                for (int i = 0; i < split.length; i++) {
                    String key = split[i];
                    if (key != null && !key.equals("")) {
                        String dataStr = SharedPreferencesUtils.getInstance().getString(key, "", mWXSDKInstance.getContext());
                        // Each stored value is decoded with DesUtil.DES_KEY and put into the
                        // config under the same key name it was stored with.
                        String stringV = DesUtil.decode(dataStr, DesUtil.DES_KEY);

                        mConfigMap.put(key, stringV);
                    }
                }
            }
            LogUtils.d("刷新地址：" + url);
            activity.createWeexInstance();
            // The module's mWXSDKInstance is pointed at the new instance, so later calls on this
            // module use the new instance's context.
            mWXSDKInstance = activity.mInstance;
            activity.mInstance.onActivityCreate();
            // The config map and URI are handed to the activity before loadWXUrl is called.
            activity.mConfigMap = mConfigMap;
            activity.mUri = Uri.parse(url);
            activity.loadWXUrl();
            // The data map is always empty here.
            result.put("data", data);
            result.put("resultCode", 1);
            result.put("resultMsg", "刷新成功");
            jsCallback.invoke(result);
        } else {
            result.put("resultCode", 0);
            result.put("resultMsg", "url参数不能为空！");
            jsCallback.invoke(result);
        }
    }
}
