package com.daldetec.framework;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

/**
 * Where a page activity would hand its lifecycle to Weex's page analyzer. The analyzer is off
 * (BuildConfig.ANALYZER_OPEN is false), so every call passes through: the page's view is kept and
 * no key is taken.
 */
public class TSAnalyzerDelegate {

    public TSAnalyzerDelegate(Activity activity, WXSDKInstance instance) {
    }

    public void onCreate() {
    }

    public View onWeexViewCreated(View view) {
        return view;
    }

    public void onWeexRenderSuccess() {
    }

    public void onException(String errCode, String msg) {
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
