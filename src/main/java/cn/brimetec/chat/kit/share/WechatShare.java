/*
 * Wraps the WeChat OpenSDK API in a process-wide singleton that sends share payloads to a WeChat
 * chat. getInstance creates the IWXAPI with the given context on first use; later calls reuse it
 * and ignore their context. share builds the media message from an IShareMessage and sends a
 * SendMessageToWX request.
 */
package cn.brimetec.chat.kit.share;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShare {
    private static final int THUMB_SIZE = 150;

    private static WechatShare instance;
    private IWXAPI api;

    public static WechatShare getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShare();
            instance.register(context);
        }

        return instance;
    }

    private void register(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * The payload's thumbnail is recycled during conversion, so a payload can supply a thumbnail
     * for one share only.
     */
    public void share(IShareMessage message) {
        WXMediaMessage wxMediaMessage = new WXMediaMessage(message.toWXMessageObject());
        if (TextUtils.isEmpty(wxMediaMessage.title)) {
            wxMediaMessage.title = message.title();
        }
        if (TextUtils.isEmpty(wxMediaMessage.description)) {
            wxMediaMessage.description = message.description();
        }
        if (message.thumbBitmap() != null) {
            wxMediaMessage.thumbData = IShareMessage.bmpToByteArray(message.thumbBitmap(), true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        // For example, an image payload with id abc gives the transaction "image_abc".
        // WXSceneSession sends to a single chat rather than the timeline.
        req.transaction = message.shareType() + "_" + message.messageId();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public boolean isWechatInstalled() {
        return api.isWXAppInstalled();
    }

}
