/*
 * Lets a WebView page request WeChat invoice selection or an access token through URLs with the
 * mkjsbridge scheme. handleMKJsBridge reads funcName and callBackId from a WechatJsBridge URL,
 * stores the id in a static field, and runs the matching work on an IO thread. Replies go back as
 * javascript: URLs that call callJsFromNative, loaded on the main thread. For invoices,
 * getWXInvoice only sends the WeChat card request. callJSReturnInvoice, given the invoice list
 * JSON, later answers the stored callBackId and clears it.
 */
package com.daldetec.framework.extend.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.essp.common.core.Executor;
import com.daldetec.framework.TSApplication;
import com.daldetec.framework.utils.OKHttpClientManager;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MkBridgeHandler {
    private static final String TAG = "MkBridgeHandler";
    private static String MK_JSBRIDGE_SCHEME = "mkjsbridge";
    private static String MK_JSBRIDGE_HOST = "WechatJsBridge";
    private static String MK_JSBRIDGE_CALLJS = "callJsFromNative";
    /**
     * Callback id of the pending request. Being static, it is shared by every WebView and
     * overwritten by each new bridge URL.
     */
    private static String web_callback_method = "";

    public static boolean isMeiKe(String url) {
        // A plain substring test anywhere in the URL, and a null url throws.
        return url.contains("maycur.com");
    }

    public static void init(WebView webView) {
        String param = "{\"api\":[\"wechat\"]}";
        // The JSON is placed unquoted as the init argument, so the page receives an object literal
        // listing the available APIs.
        webView.loadUrl(String.format("javascript:MKWebviewJsBridge.init(%s)", param));
    }


    public static boolean isMKJSBridge(String url) {
        Uri mUri = Uri.parse(url);
        // Only the scheme is checked here, and the host is checked in handleMKJsBridge.
        return MK_JSBRIDGE_SCHEME.equals(mUri.getScheme());
    }

    public static void handleMKJsBridge(WebView mWebView, String url) {
        Uri mUri = Uri.parse(url);
        String jsBridgeHost = mUri.getHost();
        // URLs with another host are ignored without any reply.
        if (MK_JSBRIDGE_HOST.equals(jsBridgeHost)) {
            String methodName = mUri.getQueryParameter("funcName");
            // Stored before dispatch because the background tasks and callJSReturnInvoice read it
            // later.
            web_callback_method = mUri.getQueryParameter("callBackId");

            if ("chooseInvoiceFromWX".equals(methodName)) {
                // Both branches make network requests, which Android does not allow on the main
                // thread, so they run through Executor.runIO.
                Executor.runIO(() -> {
                    try {
                        getWXInvoice(mWebView.getContext());
                    } catch (JSONException e) {
                        LogUtils.e(TAG, "JSONException");
                    } catch (IOException e) {
                        LogUtils.e(TAG, "获取ticket 失败");
                    }
                });

            } else if ("getAccessTokenFromWX".equals(methodName)) {
                Executor.runIO(() -> callJsReturnWechatAccessToken(mWebView));
            }
        }

    }

    private static void callJsReturnWechatAccessToken(WebView mWebView) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("callBackId", web_callback_method);
            JSONObject invoiceJson = new JSONObject();

            String accessToken = getWeChatAccessToken("access_token");
            invoiceJson.put("accessToken", accessToken);
            jsonObject.put("jsonData", invoiceJson);
            jsonObject.put("status", "success");
            // With callBackId "7" and token "t" this loads
            // javascript:callJsFromNative({"callBackId":"7","jsonData":{"accessToken":"t"},"status":"success"}).
            String wxcallback = "javascript:" + MK_JSBRIDGE_CALLJS + "(" + jsonObject + ")";
            callJS(mWebView, wxcallback);

        } catch (JSONException e) {
            // The parse-error reply is a bare string with no callBackId.
            callJS(mWebView, "javascript:callJsFromNative('解析出错')");
            LogUtils.d(TAG, "callJsFromNative JSONException");
        }
    }

    public static void callJSReturnInvoice(WebView mWebView, String invoiceString) {
        // Without a pending callback id, nothing is sent.
        if (!TextUtils.isEmpty(web_callback_method)) {
            Executor.runIO(() -> {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("callBackId", web_callback_method);
                    JSONObject invoiceJson = new JSONObject();

                    JSONArray wechatInvoiceList = new JSONArray(invoiceString);
                    for (int i = 0; i < wechatInvoiceList.length(); i++) {
                        JSONObject invoiceItem = wechatInvoiceList.getJSONObject(i);
                        // app_id is stripped from each invoice item before the list goes to the
                        // page.
                        invoiceItem.remove("app_id");
                    }
                    invoiceJson.put("cardList", wechatInvoiceList);

                    String accessToken = getWeChatAccessToken("access_token");

                    if (TextUtils.isEmpty(accessToken)) {
                        // An empty token ends the task with no reply, and the callback id stays
                        // set.
                        return;
                    }

                    invoiceJson.put("accessToken", accessToken);

                    jsonObject.put("jsonData", invoiceJson);
                    jsonObject.put("status", "success");
                    String wxcallback = "javascript:" + MK_JSBRIDGE_CALLJS + "(" + jsonObject + ")";
                    callJS(mWebView, wxcallback);
                    // Cleared only after a reply is sent, so a repeated call for the same request
                    // does nothing.
                    web_callback_method = "";

                } catch (JSONException e) {
                    callJS(mWebView, "javascript:callJsFromNative('解析出错')");
                    LogUtils.d(TAG, "callJsFromNative JSONException");
                }
            });
        }
    }

    private static void callJS(WebView webView, String result) {
        // WebView methods must run on the main thread, which is why callJS posts there from the IO
        // tasks.
        Executor.runMain(() -> webView.loadUrl(result));
    }

    /**
     * Posts an empty body to the credentials service and returns the given field of the JSON
     * reply; callers ask for "access_token" or "ticket". A null reply, a missing field or any
     * exception yields "". Only the exception path shows a toast.
     */
    public static String getWeChatAccessToken(String key) {
        String token = "";
        try {
            String REQUEST_URL = "https://gateway.example/gateway/service/auth/getWeChatCredentials";
            String postResult = OKHttpClientManager.postJson(REQUEST_URL, "");
            JSONObject jsonObject;
            if (postResult != null) {
                jsonObject = new JSONObject(postResult);
                token = jsonObject.optString(key, "");
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getWeChatAccessToken exception");
            if (TextUtils.isEmpty(token)) {
                Executor.runMain(() -> Toast.makeText(TSApplication.getApp(), "获取微信accessToken 失败", Toast.LENGTH_SHORT).show());
            }
        }
        return token;
    }


    private static void getWXInvoice(Context context) throws JSONException, IOException {

        String timeStamp = System.currentTimeMillis() + "";
        String nonceStr = getRandomString(10);
        String cardSign;
        // Holds the reply's ticket field, used to sign the card request. If it is empty, the
        // method returns, and the page gets no reply.
        String accessToken = getWeChatAccessToken("ticket");
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 拉取选择微信卡包界面
        ChooseCardFromWXCardPackage.Req req = new ChooseCardFromWXCardPackage.Req();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.cardType = "INVOICE";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.signType = "SHA1";
        // The signature covers the same app id, timestamp, nonce and card type that are set on the
        // request, with signType SHA1.
        cardSign = getCardSign(accessToken, "YOUR_WECHAT_APP_ID", timeStamp, nonceStr, "INVOICE");
        req.cardSign = cardSign;

        api.sendReq(req);

    }

    private static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each of the characters is drawn uniformly from the 36 lowercase letters and digits,
            // so length 10 yields something like "k3f9a0z1qm".
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    private static String getCardSign(String accessToken, String appid, String timeStamp, String nonceStr, String cardType) {
        String[] tmpArr = {accessToken, appid, timeStamp, nonceStr, cardType};
        // Sorting makes the signature independent of argument order: ["b","c","a"] becomes "abc"
        // before hashing.
        Arrays.sort(tmpArr);
        String tmpStr = String.join("", tmpArr);
        return shaEncode(tmpStr);
    }

    private static String shaEncode(String inStr) {
        MessageDigest sha = null;
        StringBuilder hashString = new StringBuilder();
        try {
            // The JCA name "SHA" selects SHA-1, which matches the request's signType.
            sha = MessageDigest.getInstance("SHA");
            sha.update(inStr.getBytes("UTF-8"));
            byte[] byteArray = sha.digest();

            for (byte b : byteArray) {
                // Masking gives 0 to 255 and short values are zero-padded, so byte 0x0A becomes
                // "0a". A full digest gives 40 lowercase hex characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    hashString.append("0");
                }
                hashString.append(hex);
            }
        } catch (Exception e) {
            // On an exception the method returns whatever hex was built, which is empty if it
            // fails before digesting.
            e.printStackTrace();
        }
        return hashString.toString();
    }

}
