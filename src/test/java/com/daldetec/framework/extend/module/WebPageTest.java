/*
 * Exercises the tsWebView and tsHtmlText components and TSCallbackInterface's image saving on a
 * Robolectric page. Native graphics let bitmaps really encode, a MockWebServer serves downloaded
 * images, and MediaStoreFiles is registered under the MediaStore authority so saved pictures can
 * be counted. Messages the web page posts reach the Weex page as events, and HTML text is wrapped
 * in a div and loaded as data. saveImage accepts a data URL or an http URL, shows a toast for
 * success or failure, and the tests count one gallery file for each success.
 */
package com.daldetec.framework.extend.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.daldetec.baselibrary.BaseInitRegister;
import com.daldetec.baselibrary.view.TSWebView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import testsupport.MainLooper;
import testsupport.MediaStoreFiles;
import testsupport.WeexPage;

/** Web pages inside Weex pages: tsWebView (as BaseInitRegister registers it) and tsHtmlText, and the page's image saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    /**
     * Each test instance has its own server, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void setUp() throws Exception {
        server.start();
        // files is static, so it is cleared before each test; the provider is then registered
        // under MediaStore's authority so gallery inserts land in it.
        MediaStoreFiles.files.clear();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        activity = Robolectric.setupActivity(Activity.class);
        page = WeexPage.open(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static WebView webViewIn(ViewGroup host) {
        return (WebView) host.getChildAt(0);
    }

    @Test
    public void loadsThePageAndHandsItsMessagesToWeex() throws Exception {
        ViewGroup host = (ViewGroup) WXBridgeManager.createComponent(page, "tsWebView", "web",
                Collections.singletonMap("src", "https://essp.example/notice/7")).getHostView();
        ShadowWebView web = shadowOf(webViewIn(host));
        assertEquals("https://essp.example/notice/7", web.getLastLoadedUrl());

        Object bridge = web.getJavascriptInterface("TSCallbackInterface");
        java.lang.reflect.Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"action\":\"close\"}");
        // The event reaches the page asynchronously, so the looper runs until one arrives; it
        // carries the component ref "web", the type message and the raw string as data.
        MainLooper.idleUntil(() -> !page.getPageEvents().isEmpty());
        WXSDKInstance.PageEvent event = page.getPageEvents().get(0);
        assertEquals("web", event.ref);
        assertEquals("message", event.type);
        assertEquals("{\"action\":\"close\"}", event.data.get("data"));
    }

    @Test
    public void showsTheHtmlText() {
        ViewGroup host = (ViewGroup) WXBridgeManager.createComponent(page, "tsHtmlText", "notice",
                Collections.singletonMap("htmlText", "<p>十二月<b>工资条</b>已发放</p>")).getHostView();
        String shown = shadowOf(webViewIn(host)).getLastLoadDataWithBaseURL().data;
        // Only the wrapped fragment is checked, with contains(), inside the data loaded with a
        // base URL.
        assertTrue(shown, shown.contains("<div><p>十二月<b>工资条</b>已发放</p></div>"));
    }

    @Test
    public void savesPicturesFromThePageIntoTheGallery() throws Exception {
        TSWebView webView = new TSWebView(activity);
        // The bridge is built directly on a TSWebView, with no Weex page involved.
        TSCallbackInterface bridge = new TSCallbackInterface(activity, webView);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff1f6fd1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Native graphics mode makes compress produce real PNG bytes, used both for the data URL
        // and for the served body.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);

        bridge.saveImage("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Saving completes asynchronously, so the test waits for the success toast before counting
        // files.
        MainLooper.idleUntil(() -> "已保存图片到图库".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MediaStoreFiles.files.size());
        // The first picture lands under Pictures/TSDownload with a ts_ prefix and a nonzero
        // length.
        assertTrue(MediaStoreFiles.files.get(0).getPath(), MediaStoreFiles.files.get(0).getPath().contains("Pictures/TSDownload/ts_"));
        assertTrue(MediaStoreFiles.files.get(0).length() > 0);

        // The same PNG served over http produces a second gallery file.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        bridge.saveImage(server.url("/poster.png").toString());
        MainLooper.idleUntil(() -> MediaStoreFiles.files.size() == 2);

        // A 404 response shows the failure toast and adds no file, leaving the count at 2.
        server.enqueue(new MockResponse().setResponseCode(404));
        bridge.saveImage(server.url("/gone.png").toString());
        MainLooper.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, MediaStoreFiles.files.size());
    }
}
