/*
 * Exposes postMessage to JavaScript in a WebView so page scripts can pass a string, which goes to
 * the listener registered beforehand through setOnCallbackListener.
 */
package com.daldetec.baselibrary.component;

import android.webkit.JavascriptInterface;

class TSCallbackInterface {

    /**
     * 回调监听
     */
    private OnCallbackListener listener;

    @JavascriptInterface
    public void postMessage(String data) {
        listener.onCallback(data);
    }

    void setOnCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    public interface OnCallbackListener {
        void onCallback(String data);
    }

}
