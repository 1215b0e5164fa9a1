/*
 * Weex component that shows a file preview by loading a bundled HTML page into a WebView and
 * passing the component's param prop to the page's setUrl function. The prop and the page load can
 * arrive in either order. For that reason both setFileInfo and onPageFinish call
 * executeSetOptions, which acts only once the page has finished and a non-empty param exists, and
 * then fires the Weex finish event. Page console messages are watched for a bodyClick signal,
 * which is re-sent as a Weex event. The WebView is torn down when the activity is destroyed.
 */
package com.daldetec.filepreviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import core.tools.view.filepreview.FilePreviewWebView;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.IWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Date;
import java.util.Objects;

/**
 * 文件预览组件
 */

public class FilePreviewComponent extends WXComponent implements IWebView.OnPageListener {
    private String param;
    private Date startDate;

    /**
     * Set only in onPageFinish. It stays false if the host view was never built, which keeps
     * executeSetOptions from touching a null mWeb.
     */
    private boolean mLoadFinish;
    private FilePreviewWebView mWebView;
    private WebView mWeb;

    public FilePreviewComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        init();
    }

    public FilePreviewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        init();
    }

    private void init() {
        // The wrapper is created in the constructor so that initComponentHostView can take its
        // views.
        mWebView = new FilePreviewWebView(getContext());
    }

    private void executeSetOptions() {
        // Runs again on every later param change, so each new value is re-sent to the page and
        // fires finish again.
        if (!mLoadFinish || TextUtils.isEmpty(param)) {
            return;
        }
        Log.e("options", ">>>>>>>>" + param);
        String jsParam;
        try {
            // A parse failure is logged, and nothing is sent to the page or fired.
            jsParam = toJsLiteral(param);
        } catch (JSONException e) {
            Log.e("options", "param parse failed", e);
            return;
        }
        mWeb.evaluateJavascript("javascript:setUrl(" + jsParam + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
        fireEvent("finish");
    }

    /**
     * Parses only the first JSON value in the text and re-serializes it, so only a JSON literal is
     * spliced into the script. For example, {"url":"a.pdf"} stays that object, 12 stays 12, and a
     * string is re-quoted. JSON null, or any other value, becomes null.
     */
    private static String toJsLiteral(String value) throws JSONException {
        Object parsed = new JSONTokener(value).nextValue();
        if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
            return parsed.toString();
        }
        if (parsed instanceof String) {
            return JSONObject.quote((String) parsed);
        }
        if (parsed instanceof Number || parsed instanceof Boolean) {
            return String.valueOf(parsed);
        }
        return "null";
    }

    @Override
    protected View initComponentHostView(Context context) {
        // When the authority check fails, no view is built and the page listener is never
        // attached, so the component stays inert.
        if (!AuthorityManager.getInstance().init(context)) {
            return null;
        }
        View view = mWebView.getView();
        mWeb = mWebView.getWebView();
        // Colour 0 is fully transparent.
        view.setBackgroundColor(0);
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setSupportZoom(true);  //是否可以缩放，默认true
        settings.setBuiltInZoomControls(true);  //是否启用内置缩放机制，默认false
        settings.setDisplayZoomControls(false);  //是否显示内置的缩放控件
        settings.setAllowUniversalAccessFromFileURLs(false);   //不允许文件页面跨源访问
        settings.setAllowFileAccessFromFileURLs(true);
        // The listener is attached before loadUrl so the first onPageFinish is not missed.
        mWebView.setOnPageListener(this);

        // startDate is set before loading so that onPageFinish can log the elapsed load time.
        startDate = new Date();
        Log.e("showPdf", "start" + startDate.getTime());
        mWeb.loadUrl("file:///android_asset/pdf/showPdf.html");
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                Log.e("onConsoleMessage", ">>>>>>" + message);
                // The page reports body taps by logging exactly "bodyClick"; all other messages
                // are only logged. Returning the superclass result keeps the default console
                // handling.
                if (Objects.equals(message, "bodyClick")) {
                    FilePreviewComponent.this.fireEvent("bodyClick");
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        return view;
    }

    @Override
    public void onActivityDestroy() {
        // mWeb is null when initComponentHostView returned early, and cleanup is skipped in that
        // case. Otherwise the WebView is detached from its parent first, and the wrapper is
        // destroyed after its inner WebView.
        if (mWeb != null) {
            ViewParent parent = mWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWeb);
            }
            mWeb.stopLoading();
            mWeb.getSettings().setJavaScriptEnabled(false);
            mWeb.clearHistory();
            mWeb.clearView();
            mWeb.removeAllViews();
            mWeb.destroy();
            mWebView.destroy();
        }
        super.onActivityDestroy();
    }

    @WXComponentProp(name = "param")
    public void setFileInfo(String options) {
        this.param = options;
        executeSetOptions();
    }

    @Override
    public void onPageStart(String url) {
    }

    @Override
    public void onPageFinish(String url, boolean canGoBack, boolean canGoForward) {

        Date endDate = new Date();
        Log.e("showPdf", "finish" + endDate.getTime() + "耗时" + (endDate.getTime() - startDate.getTime()));

        // The flag is set before executeSetOptions so that a param which arrived during loading is
        // sent now.
        mLoadFinish = true;
        executeSetOptions();

    }

    @Override
    public void onReceivedTitle(String title) {

    }
}
