/*
 * Receives WeChat OpenSDK callbacks. onCreate and onNewIntent pass the current intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. A "show message from WeChat" request opens
 * SplashActivity. Card-package (invoice) results and mini-program launch results are relayed
 * inside the app as local broadcasts tagged with type 16 or 19. Every response finishes the
 * activity.
 */
package com.daldetec.app.essp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 发票集合回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created once per instance and reused by onNewIntent.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance must handle the new intent too. Otherwise callbacks arriving while the
        // activity is alive would be lost.
        setIntent(intent);
        if(api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // 4: 从微信启动APP的消息
        if(req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req){
            // 处理从微信启动APP 获取的参数
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            String value = showReq.message.messageExt;
            LogUtils.d("微信启动App参数："+ JSON.toJSONString(value));

            JSONObject message = null;
            // Text that is not JSON is logged and leaves message null, so the null check below
            // yields a null menu value instead of an exception.
            try {
                message = JSON.parseObject(value);
            } catch (RuntimeException e) {
                LogUtils.d("messageExt is not JSON: " + e.getMessage());
            }
            String mini = message != null ? message.getString("menu") : null;
            // The splash screen is opened whatever the payload contains.
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The whole response is logged as JSON before any type check.
        LogUtils.d("getInvoice, result = " + JSON.toJSONString(resp));
        // 16: 选择卡券（发票）回调
        if (resp.getType() == ConstantsAPI.COMMAND_CHOOSE_CARD_FROM_EX_CARD_PACKAGE) {
        String str = "";
        String invoiceList = "";
        Intent intent;
        // errCode 0 means success. A null or "[]" list sends errMsg "获取发票列表为空" with an empty
        // invoiceList. A non-empty list sends "ok" with the raw list. Any other code sends "获取失败".
        if (resp.errCode == 0) {
            ChooseCardFromWXCardPackage.Resp response = (ChooseCardFromWXCardPackage.Resp) resp;
            str = response.cardItemList;
            if(str == null || "[]".equals(str)) {
                str = "获取发票列表为空";
            }else {
                invoiceList = str;
                str = "ok";
            }
        } else {
            str = "获取失败";
        }
        // LocalBroadcastManager keeps the broadcast inside this process. Receivers match on this
        // action string and read type 16.
        intent = new Intent("com.daldetec.essp.wxinvoice");
        intent.putExtra("invoiceList",invoiceList);
        intent.putExtra("type",16);
        intent.putExtra("errMsg",str);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 19: 启动小程序回调
} else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){

            // extMsg is passed through as miniInfo. errMsg is the fixed success text whatever the
            // response code.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            LogUtils.d("小程序上传文件后回调结果："+extMsg);
            Intent intent = new Intent("com.daldetec.essp.minifile");
            intent.putExtra("miniInfo",extMsg);
            intent.putExtra("type",19);
            intent.putExtra("errMsg","返回成功");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs for every response type, including ones neither branch handles.
        finish();
    }
}
