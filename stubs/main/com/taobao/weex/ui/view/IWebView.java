/* Stand-in for Weex's web view interface (see WXSDKEngine), with the members the app's web views implement and call. */
package com.taobao.weex.ui.view;

import android.view.View;

public interface IWebView {

    View getView();

    void destroy();

    void setShowLoading(boolean shown);

    void setOnPageListener(OnPageListener listener);

    interface OnPageListener {
        void onReceivedTitle(String title);

        void onPageStart(String url);

        void onPageFinish(String url, boolean canGoBack, boolean canGoForward);
    }
}
