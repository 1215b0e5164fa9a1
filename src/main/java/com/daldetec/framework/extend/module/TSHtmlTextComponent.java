/*
 * Weex component that renders an HTML fragment, passed in the "htmlText" property, inside a
 * TSWebView. Both constructors create the TSWebView in init, so it already exists when Weex asks
 * for the host view. initComponentHostView configures the inner WebView and returns the wrapper's
 * view. setText wraps the fragment in a fixed styled page and loads it, and destroy tears down the
 * inner WebView after the base component's cleanup.
 */
package com.daldetec.framework.extend.module;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.view.TSWebView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class TSHtmlTextComponent extends WXComponent<View> {

    /**
     * Set up in init by either constructor and used by initComponentHostView, setText and destroy.
     */
    private TSWebView mWebView;

    public TSHtmlTextComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        init();
    }

    public TSHtmlTextComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        init();
    }

    private void init() {
        mWebView = new TSWebView(getContext());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Checks both the wrapper and its inner WebView, so destroy does not throw if the inner
        // view is absent.
        if (mWebView != null && mWebView.getWebView() != null) {
            mWebView.getWebView().destroy();
        }
    }

    @Override
    protected View initComponentHostView(Context context) {
        // The host returned to Weex is the wrapper's view; the settings below apply to the inner
        // WebView from getWebView.
        View decorView = mWebView.getView();
        mWebView.setShowLoading(true);
        WebView webView = mWebView.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Pages may use file access, but their scripts may not read other file: URLs or reach any
        // other origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        // JavaScript is enabled above, so page alerts pass through MyChromeWebClient.
        webView.setWebChromeClient(new MyChromeWebClient());
        return decorView;
    }

    @WXComponentProp(name = "htmlText")
    public void setText(String value) {
        LogUtils.d("传入内容值：" + value);
        // String concatenation in getHtmlData turns a null value into the literal text "null" on
        // the page.
        mWebView.loadDataWithBaseURL(getHtmlData(value));
    }

    private String getHtmlData(String bodyHTML) {
        // The stylesheet resets all margins, scales images to full width, sets paragraphs to 32px
        // grey text and gives the wrapping div 15px side padding. bodyHTML is inserted as is, with
        // no escaping.
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "*{margin:0;padding:0;}" +
                "body{width: 100%;" +
                "height: 100%;" +
                "background:#FFFFFF;" +
                "word-wrap:break-word;}" +
                "img{width:100%; height:auto;display:block}" +
                "p{color:#333333;font-size:32px}" +
                "div{padding-left:15px;padding-right:15px;}" +
                "</style>" +
                "</head>" +
                "<body>" + "" +
                "<div>" + bodyHTML + "</div>" +
                "</body>" +
                "</html>";
        return head;
    }

    /**
     * Overrides onJsAlert only to hand every alert to the default WebChromeClient behaviour.
     */
    public class MyChromeWebClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

}
