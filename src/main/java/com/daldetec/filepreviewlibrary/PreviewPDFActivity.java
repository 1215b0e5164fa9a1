/*
 * Activity that previews a PDF by loading the same bundled showPdf page used by
 * FilePreviewComponent. When loading finishes, it passes the pdf_param intent extra to the page's
 * setUrl function. A title view shows the page's title, and the back button closes the activity.
 * Navigation to file: URLs is blocked, other links open in the same WebView, and the WebView is
 * detached and destroyed in onDestroy.
 */
package com.daldetec.filepreviewlibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Date;

public class PreviewPDFActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private WebView webView;
    private String pdfParam;
    private Date startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.backBtn);
        webView = findViewById(R.id.webView);
        backButton.setOnClickListener(this);

        //获取 文件预览的参数
        Intent intent = getIntent();
        // A missing extra leaves pdfParam null; the page still loads, but sendParamToPage sends
        // nothing.
        pdfParam = intent.getStringExtra("pdf_param");
        Log.e("showPDF", "PDF预览参数：" + pdfParam);
        setupWebView();
    }


    /**
     * 配置WebView
     */
    private void setupWebView() {

        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //是否可以缩放，默认true
        settings.setSupportZoom(true);
        //是否启用内置缩放机制，默认false
        settings.setBuiltInZoomControls(true);
        //是否显示内置的缩放控件
        settings.setDisplayZoomControls(false);
        //不允许文件页面跨源访问
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(true);

        // startDate only feeds the start log below.
        startDate = new Date();

        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 获取页面title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("showPDF", "结束加载了……………………预览PDF");
                // onPageFinished fires for every page load in this WebView, including links
                // followed from the page, so the parameter is sent again after each one.
                sendParamToPage();

            }

            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Log.e("showPDF", "开始加载了……………………");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不允许跳转到本地文件页面
                if (url != null && url.regionMatches(true, 0, "file:", 0, 5)) {
                    return true;
                }
                // Any other URL is loaded by this WebView itself. Returning true stops the default
                // handling, so the link is not passed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        Log.e("showPDF", "start" + startDate.getTime());
        webView.loadUrl("file:///android_asset/pdf/showPdf.html");
    }


    /**
     * 传递参数给js，初始化页面
     */
    private void sendParamToPage() {

        Log.e("showPDF", "开始加载数据：" + pdfParam);
        if (TextUtils.isEmpty(pdfParam)) return;
        Log.e("showPDF", ">>>>>>>>" + pdfParam);
        String jsParam;
        try {
            // The extra is re-serialized as a JSON literal before being spliced into the setUrl
            // call. A parse error is logged, and the page is left without a URL.
            jsParam = toJsLiteral(pdfParam);
        } catch (JSONException e) {
            Log.e("showPDF", "PDF预览参数解析失败", e);
            return;
        }
        webView.evaluateJavascript("javascript:setUrl(" + jsParam + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }



    /**
     * Reads only the first JSON value. Objects and arrays are re-serialized, strings are
     * re-quoted, and numbers and booleans are printed as they are, so 3.5 gives 3.5. JSON null, or
     * anything else, gives null.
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
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from the layout and stopped before destroy. destroy comes last
        // because the view must not be used after it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
