package com.daldetec.framework.extend.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import testsupport.WeexPage;

/** The page's tsWebView as TSApplication registers it: links routed to other apps, and WeChat's answers handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class PageWebViewTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void routesLinksAndHandsWechatAnswersToThePage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = WeexPage.open(activity);
        ViewGroup host = (ViewGroup) WXBridgeManager.createComponent(page, "tsWebView", "web",
                Collections.singletonMap("src", "https://essp.example/reimburse")).getHostView();
        WebView web = (WebView) host.getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://essp.example/reimburse", shadow.getLastLoadedUrl());

        assertEquals(true, shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("tel:4008001234")));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("https://essp.example/next")));

        // the page asks for invoices from WeChat's card package, naming its callback
        Object bridge = shadow.getJavascriptInterface("TSCallbackInterface");
        java.lang.reflect.Method getInvoice = bridge.getClass().getMethod("getInvoice", String.class);
        getInvoice.setAccessible(true);
        getInvoice.invoke(bridge, "{\"callbackHandler\":\"onInvoices\",\"data\":{\"appId\":\"wx1\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"cardSign\":\"s\",\"signType\":\"SHA1\"}}");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent(TSWebViewComponent.ACTION_INVOICE).putExtra("invoiceList", "[{\"card_id\":\"c1\"}]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onInvoices(\"[{\\\"card_id\\\":\\\"c1\\\"}]\")", shadow.getLastEvaluatedJavascript());

        broadcasts.sendBroadcast(new Intent(TSWebViewComponent.ACTION_MINI_PROGRAM)
                .putExtra("miniInfo", "{\"fileId\":\"f9\"}").putExtra("errMsg", "返回成功"));
        shadowOf(Looper.getMainLooper()).idle();
        WXSDKInstance.PageEvent event = page.getPageEvents().get(page.getPageEvents().size() - 1);
        assertEquals("miniProgramResult", event.type);
        assertEquals("{\"fileId\":\"f9\"}", event.data.get("miniInfo"));
    }
}
