package com.daldetec.baselibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.taobao.weex.ui.view.IWebView;

/**
 * The app's web view for page components: a WebView with a loading indicator over it. Page start,
 * finish and title go to the page listener; the indicator shows while a page loads (when loading
 * is shown) and whenever a caller asks for it.
 */
public class TSWebView implements IWebView {

    private final FrameLayout root;
    private final WebView webView;
    private final ProgressBar progressBar;
    private boolean showLoading;
    private OnPageListener onPageListener;

    public TSWebView(Context context) {
        root = new FrameLayout(context);
        webView = new WebView(context);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onPageListener != null) {
                    onPageListener.onReceivedTitle(title);
                }
            }
        });
    }

    /** For a WebViewClient that replaces this one: shows the indicator and tells the listener. */
    public void pageStarted(String url) {
        progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        if (onPageListener != null) {
            onPageListener.onPageStart(url);
        }
    }

    /** For a WebViewClient that replaces this one: hides the indicator and tells the listener. */
    public void pageFinished(String url) {
        progressBar.setVisibility(View.GONE);
        if (onPageListener != null) {
            onPageListener.onPageFinish(url, webView.canGoBack(), webView.canGoForward());
        }
    }

    @Override
    public View getView() {
        return root;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void destroy() {
        root.removeAllViews();
        webView.destroy();
    }

    @Override
    public void setShowLoading(boolean shown) {
        showLoading = shown;
        progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnPageListener(OnPageListener listener) {
        onPageListener = listener;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Shows the given HTML page. */
    public void loadDataWithBaseURL(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
