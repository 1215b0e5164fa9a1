/*
 * Creates the tsWebView component on a Weex page and works the embedded WebView's clients by hand.
 * The first test checks that tel: links are claimed and dialled while https links are left to the
 * WebView. It also checks that invoice and mini program results sent as local broadcasts come back
 * to the page: invoices by evaluating the callback the page named through TSCallbackInterface,
 * mini program info as a miniProgramResult page event. The second test follows the file input's
 * camera path, from the chooser popup through the provider's output URI to the chooser callback.
 */
package com.daldetec.framework.extend.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldetec.framework.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import testsupport.FileProviderRoots;
import testsupport.WeexPage;

/** The page's tsWebView as TSApplication registers it: links routed to other apps, and WeChat's answers handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class PageWebViewTest {

    /**
     * A main-frame GET request with a gesture and no headers; only the URL changes between calls.
     */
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

    private static WebView pageWebView(WXSDKInstance page) {
        ViewGroup host = (ViewGroup) WXBridgeManager.createComponent(page, "tsWebView", "web",
                Collections.singletonMap("src", "https://essp.example/reimburse")).getHostView();
        // The host view is a container whose first child is the WebView, which loads the src
        // attribute on creation.
        return (WebView) host.getChildAt(0);
    }

    @Test
    public void routesLinksAndHandsWechatAnswersToThePage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = WeexPage.open(activity);
        WebView web = pageWebView(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://essp.example/reimburse", shadow.getLastLoadedUrl());

        // tel: is consumed (true) and turned into a DIAL intent; an https link returns false, so
        // the WebView follows it itself.
        assertEquals(true, shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("tel:4008001234")));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("https://essp.example/next")));

        // the page asks for invoices from WeChat's card package, naming its callback
        Object bridge = shadow.getJavascriptInterface("TSCallbackInterface");
        java.lang.reflect.Method getInvoice = bridge.getClass().getMethod("getInvoice", String.class);
        getInvoice.setAccessible(true);
        // getInvoice records onInvoices as the callback. The later invoice broadcast is answered
        // by calling that function with the list as one quoted, escaped JavaScript string.
        getInvoice.invoke(bridge, "{\"callbackHandler\":\"onInvoices\",\"data\":{\"appId\":\"wx1\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"cardSign\":\"s\",\"signType\":\"SHA1\"}}");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent(TSWebViewComponent.ACTION_INVOICE).putExtra("invoiceList", "[{\"card_id\":\"c1\"}]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onInvoices(\"[{\\\"card_id\\\":\\\"c1\\\"}]\")", shadow.getLastEvaluatedJavascript());
        // no cards or a failed pick: WeChat entry sends an empty list and the reason
        broadcasts.sendBroadcast(new Intent(TSWebViewComponent.ACTION_INVOICE).putExtra("invoiceList", "").putExtra("errMsg", "获取发票列表为空"));
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty list, the callback receives the errMsg text in its place.
        assertEquals("onInvoices(\"获取发票列表为空\")", shadow.getLastEvaluatedJavascript());

        broadcasts.sendBroadcast(new Intent(TSWebViewComponent.ACTION_MINI_PROGRAM)
                .putExtra("miniInfo", "{\"fileId\":\"f9\"}").putExtra("errMsg", "返回成功"));
        shadowOf(Looper.getMainLooper()).idle();
        // Mini program results are not evaluated as JavaScript; they fire as a page event whose
        // data carries miniInfo.
        WXSDKInstance.PageEvent event = page.getPageEvents().get(page.getPageEvents().size() - 1);
        assertEquals("miniProgramResult", event.type);
        assertEquals("{\"fileId\":\"f9\"}", event.data.get("miniInfo"));
    }

    @Test
    public void takesAPhotoForTheFileInput() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = WeexPage.open(activity);
        WebView web = pageWebView(page);
        FileProviderRoots.forget();
        // A one-element array lets the lambda record the URIs the chooser callback receives.
        Uri[][] given = {null};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris, null);
        // Opening the chooser shows a popup, and its take-photo button starts a camera intent for
        // a result.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content URI under the app's provider authority; two bytes are
        // written so the file exists and is not empty.
        assertEquals("com.daldetec.app.essp.provider", output.getAuthority());
        try (OutputStream photo = activity.getContentResolver().openOutputStream(output)) {
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        // Routing RESULT_OK with no data intent through page.onActivityResult hands the output URI
        // itself to the chooser callback.
        page.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, given[0]);
    }
}
