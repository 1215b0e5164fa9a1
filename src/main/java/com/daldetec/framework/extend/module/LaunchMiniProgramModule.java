/*
 * Opens a WeChat mini program on a Weex script request. openMiniProgram checks the caller and
 * AuthorityManager, then requires userName and path in the JSON params. openAction registers a
 * WeChat API client and sends the launch request. Only failures come back, through callbackResult;
 * a launch that is sent returns nothing to the script.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开微信小程序
 */
public class LaunchMiniProgramModule extends WXModule {
    private JSCallback mJSCallback;
    private Activity context;
    /**
     * Reused for every result: it is cleared and refilled before each invoke, so each call sees
     * only its own keys.
     */
    private Map<String, Object> resultMap = new HashMap<>();

    /**
     * 打开微信小程序
     *
     * @param params      参数
     * @param mJSCallback 回调结果
     */
    @JSMethod
    public void openMiniProgram(String params, JSCallback mJSCallback) {
        LogUtils.d("打开微信小程序传入参数：" + params);
        context = (Activity) mWXSDKInstance.getContext();

        // A missing callback or a false result from AuthorityManager init ends the call silently,
        // since nothing is reported.
        if (mJSCallback == null || !AuthorityManager.getInstance().init(context)) {
            return;
        }

        this.mJSCallback = mJSCallback;

        // params must parse to a JSON object, and an empty userName or path is rejected before any
        // WeChat call.
        JSONObject jsonObject = JSON.parseObject(params);

        String userName = jsonObject.getString("userName");
        if (TextUtils.isEmpty(userName)) {
            callbackResult(0, "小程序原始Id为空", null);
            return;
        }

        String path = jsonObject.getString("path");
        if (TextUtils.isEmpty(path)) {
            callbackResult(0, "小程序页面路径为空", null);
            return;
        }

        String miniProgramType = jsonObject.getString("type");
        String extMsg = jsonObject.getString("extMsg");
        String appId = jsonObject.getString("appID");

        openAction(appId, userName, path, miniProgramType, extMsg);
    }

    /**
     * 执行启动
     */
    private void openAction(String appId, String userName, String path, String miniProgramType, String extMsg) {
        String mWechatAppkey = "YOUR_WECHAT_APP_ID";
        // A new API client is created and registered on every launch.
        IWXAPI api = WXAPIFactory.createWXAPI(context, mWechatAppkey);
        api.registerApp(mWechatAppkey);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始ID
        req.userName = userName;
        //小程序页面路径
        req.path = path;
        req.extData = extMsg;
        //拉起的小程序版本0.正式版，1.测试版，2.体验版
        if ("0".equals(miniProgramType)) {
            req.miniprogramType = 0;
        } else if ("1".equals(miniProgramType)) {
            req.miniprogramType = 1;
        } else if ("2".equals(miniProgramType)) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }
        // A false result from sendReq is the only failure reported once validation has passed.
        if (!api.sendReq(req)) {
            callbackResult(0, "拉起小程序失败", null);
        }
    }

    /**
     * 统一返回结果
     */
    private void callbackResult(int resultCode, String resultMsg, Map<String, Object> data) {
        // Without a stored callback there is nowhere to report, so the map is left untouched.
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
