package core.tools.view.filepreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.taobao.weex.ui.view.IWebView;

/** The web view the file preview component shows its page in: start, finish and title go to the page listener. */
public class FilePreviewWebView implements IWebView {

    private final FrameLayout root;
    private final WebView webView;
    private final ProgressBar progressBar;
    private boolean showLoading = true;
    private OnPageListener onPageListener;

    public FilePreviewWebView(Context context) {
        root = new FrameLayout(context);
        webView = new WebView(context);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.gravity = android.view.Gravity.CENTER;
        root.addView(progressBar, center);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
                if (onPageListener != null) {
                    onPageListener.onPageStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (onPageListener != null) {
                    onPageListener.onPageFinish(url, view.canGoBack(), view.canGoForward());
                }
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
    }

    @Override
    public void setShowLoading(boolean shown) {
        showLoading = shown;
    }

    @Override
    public void setOnPageListener(OnPageListener listener) {
        onPageListener = listener;
    }
}
