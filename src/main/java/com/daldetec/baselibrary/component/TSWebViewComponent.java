/*
 * Weex builds the host view through initComponentHostView. That method creates the TSWebView,
 * turns on JavaScript and DOM storage, and installs the bridge object. The src prop then loads its
 * address into that same TSWebView. Messages from the bridge are moved to the WebView's thread
 * before they are fired as events, and the web view is destroyed together with the activity.
 */
package com.daldetec.baselibrary.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.daldetec.baselibrary.view.TSWebView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * The base web page component ("tsWebView" in BaseInitRegister): shows the page at "src"; what the
 * page posts through TSCallbackInterface.postMessage reaches the Weex page as a "message" event
 * with the text under "data", as Weex's own web component reports postMessage.
 */
public class TSWebViewComponent extends WXComponent<View> {

    private TSWebView webView;

    public TSWebViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public TSWebViewComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected View initComponentHostView(Context context) {
        webView = new TSWebView(context);
        WebView web = webView.getWebView();
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        TSCallbackInterface callbackInterface = new TSCallbackInterface();
        // JavascriptInterface calls arrive on a background thread, so web.post moves the event
        // onto the WebView's thread before fireEvent.
        callbackInterface.setOnCallbackListener(data -> web.post(() -> {
            Map<String, Object> event = new HashMap<>();
            event.put("data", data);
            fireEvent("message", event);
        }));
        // addJavascriptInterface exposes the object to page scripts as the global
        // TSCallbackInterface.
        web.addJavascriptInterface(callbackInterface, "TSCallbackInterface");
        return webView.getView();
    }

    @WXComponentProp(name = "src")
    public void setUrl(String url) {
        // A src set before the host view exists, or a null src, is dropped and not queued.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
