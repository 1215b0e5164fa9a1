/*
 * Turns the launching intent's data URI into a Weex bundle and renders it. An app: URI is mapped
 * to a .js file under assets/dist, falling back to 404 when the file is missing and to the login
 * page when not logged in. Stored values named in a preference list are decoded and added to the
 * render options before loadWXUrl.
 */
package com.daldetec.framework;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.daldetec.framework.utils.AppConfig;
import com.daldetec.framework.utils.DesUtil;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.WXSDKInstance;

import java.io.IOException;

public class TSPageActivity extends TSBaseActivity {
    /**
     * Set after each render success when a view tagged WebView is found, so the back key can move
     * through web history.
     */
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already created the Weex instance, so mUri must be assigned before
        // loadWXUrl is called below.
        super.onCreate(savedInstanceState);
        mUri = getIntent().getData();
        if (null == mUri) {
            Toast.makeText(this, "the uri is empty!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 如果是app的自定义协议，则替换为本地资源路径
        if ("app".equals(mUri.getScheme())) {
            // 资源不存在时路由到404
            String appFilePath = "";
            String result = checkAssertPath(mUri.getPath(), "404");
            appFilePath = result + ".js";
            // 未登录时跳转到登录页
            boolean isLogin = AppConfig.getIsLogin(this);
            // A user who is not logged in gets the login page instead of the requested one.
            if (!isLogin) {
                appFilePath = AppConfig.getLoginFilePath();
            }
            mUri = Uri.parse(mUri.toString()).buildUpon()
                    .scheme("file")
                    .encodedAuthority("assets")
                    .path("dist/" + appFilePath.replaceFirst("^/", ""))
                    .build();
        }
        // Stored after the rewrite, so the page receives the file URI rather than the app: URI.
        mConfigMap.put("bundleUrl", mUri.toString());

        // 加密数据获取
        String desKey = "";
        String keyStr = SharedPreferencesUtils.getInstance().getString("keyStr", desKey, this);
        if (!keyStr.equals("")) {
            // The preference keyStr lists names joined by &; each non-empty name's stored value is
            // decoded and added to the render options under that name.
            String[] keysName = keyStr.split("&");
            for (int i = 0; i < keysName.length; i++) {
                String desName = keysName[i];
                if (desName != null && !desName.equals("")) {
                    String desEncode = SharedPreferencesUtils.getInstance().getString(desName, "", this);
                    String desDecode = DesUtil.decode(desEncode, DesUtil.DES_KEY);
                    String desNameDecode = desName;
                    mConfigMap.put(desNameDecode, desDecode);
                }
            }
        }
        loadWXUrl();
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first; the base behaviour applies only when there is no WebView
        // or no page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检查目录结构，是否为404
     */
    private String checkAssertPath(String path, String defaultSegment) {
        boolean result = false;
        try {
            // Asset paths are relative, so the leading slash of the URI path joins onto dist; a
            // path with no slash returns the default.
            String file = "dist" + path;
            int index = file.lastIndexOf("/");
            if (index < 0) {
                return defaultSegment;
            }
            String dirFile = file.substring(0, index);
            String fileName = file.substring(index+1) + ".js";
            String[] tempFiles = getAssets().list(dirFile);
            for (String name : tempFiles) {
                if (name.equals(fileName)) {
                    result = true;
                    break;
                }
            }
        } catch (IOException e) {
            // An unreadable asset directory is treated like a missing file.
            return defaultSegment;
        }
        if (!result) {
            return defaultSegment;
        }
        return path;
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        super.onRenderSuccess(instance, width, height);
        // A WebView only exists after rendering, so the lookup runs here.
        findWebView();
    }

    /**
     * 查找WebView
     */
    private WebView findWebView() {
        if (webView == null) {
            WebView mWebView = getWindow().getDecorView().findViewWithTag("WebView");
            if (mWebView != null) {
                webView = mWebView;
            }
        }
        return webView;
    }
}
