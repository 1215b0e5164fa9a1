/*
 * Tests the link processors a page's WebView sends URLs through, each of which is asked canHandle
 * and handle with the link, the activity and a DeeplinkContext that wraps the web view and
 * activity. Started intents are read back from the application's shadow, loaded URLs from the
 * WebView's shadow, and Weex page events from a test page. DeeplinkHandler is checked as a
 * dispatcher over three processors: it returns true when a processor takes the link and false when
 * none does, including after clear() has been called.
 */
package com.daldetec.framework.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.component.WXComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

import testsupport.WeexPage;

/** The link processors the page's web view routes its links through: other apps, payment pages, this app's own links. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkProcessorsTest {

    private Activity activity;
    private WebView webView;
    /**
     * Built once in setUp around the attached web view; processors that load pages or fire events
     * go through it.
     */
    private DeeplinkContext context;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // a device's web view, attached, answers its handler (Robolectric's WebView answers none)
        webView = new WebView(activity) {
            @Override
            public Handler getHandler() {
                return new Handler(Looper.getMainLooper());
            }
        };
        // Attaching the web view and idling lets its handler and attach work run before any
        // processor uses it.
        activity.setContentView(webView);
        shadowOf(Looper.getMainLooper()).idle();
        context = new DeeplinkContext(webView, activity);
    }

    @Test
    public void opensOtherAppsForTheirSchemes() {
        ThirdAppProcessor apps = new ThirdAppProcessor();
        // A tel: link starts ACTION_DIAL with the number as its data, so the dialer opens without
        // placing the call.
        assertTrue(apps.handle("tel:4008001234", activity, context));
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // Other foreign schemes are passed unchanged in an ACTION_VIEW intent.
        for (String link : new String[]{"weixin://dl/business/?t=abc", "mailto:hr@essp.example"}) {
            assertTrue(apps.canHandle(link));
            assertTrue(apps.handle(link, activity, context));
            Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
        // Plain https links are not taken, leaving them to the other processors.
        assertFalse(apps.canHandle("https://essp.example/notice"));
    }

    @Test
    public void theHandlerSendsEachLinkToTheFirstProcessorThatTakesIt() {
        DeeplinkHandler handler = new DeeplinkHandler(activity);
        // The constructor registers exactly three processors.
        assertEquals(3, handler.getProcessorCount());
        // A mailto link goes to the third-app processor, so the started intent carries the link as
        // its data.
        assertTrue(handler.handleUrl("mailto:hr@essp.example", webView, activity));
        assertEquals("mailto:hr@essp.example", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        // the invoice JS bridge: the page's call is taken and its callback id kept for the answer
        assertTrue(handler.handleUrl("mkjsbridge://WechatJsBridge?funcName=openCard&callBackId=cb7", webView, activity));
        // The callBackId value from the query string ends up in MkBridgeHandler's private static
        // web_callback_method, which is read here by reflection.
        assertEquals("cb7", ReflectionHelpers.getStaticField(com.daldetec.framework.extend.module.MkBridgeHandler.class, "web_callback_method"));

        // None of the three processors takes a plain https link, so handleUrl returns false.
        assertFalse(handler.handleUrl("https://essp.example/notice", webView, activity));
        handler.clear();
        // After clear() even a tel: link is refused, so clear() removes every processor.
        assertFalse(handler.handleUrl("tel:4008001234", webView, activity));
    }

    @Test
    public void loadsPaymentPagesWithTheirReferer() {
        PaymentUrlProcessor payment = new PaymentUrlProcessor();
        String url = "https://payment-gateway.example/pay?order=88";
        assertTrue(payment.canHandle(url));
        assertTrue(payment.handle(url, activity, context));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The Referer is the URL's scheme and host only: the /pay path and the order query are
        // dropped.
        assertEquals("https://payment-gateway.example", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        // With no web view in the context there is nothing to load into, so handle returns false.
        assertFalse(payment.handle(url, activity, new DeeplinkContext(null, activity)));
    }

    @Test
    public void turnsTheAppsOwnLinksIntoAWeexEvent() throws Exception {
        WXSDKInstance page = WeexPage.open(activity);
        // The web view is set as content again after the page is opened, and the looper is drained
        // before the component is created.
        activity.setContentView(webView);
        shadowOf(Looper.getMainLooper()).idle();
        // A web component on the test page, which the processor uses to send its event to the
        // page.
        WXComponent<?> component = WXBridgeManager.createComponent(page, "tsHtmlText", "web", Collections.emptyMap());
        CustomSchemeProcessor own = new CustomSchemeProcessor(component);
        assertFalse(own.canHandle("https://essp.example"));
        // A link in the app's own scheme is taken, unlike the https link above.
        assertTrue(own.handle("tansunessp://approval/detail?id=31", activity, context));
        // The page event is delivered through the main looper, so it must be drained before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WXSDKInstance.PageEvent event = page.getPageEvents().get(0);
        assertEquals("interceptedMessage", event.type);
        // The event carries a tsResult map holding the intercepted link as data and resultCode 1.
        Map<?, ?> result = (Map<?, ?>) event.data.get("tsResult");
        assertEquals("tansunessp://approval/detail?id=31", result.get("data"));
        assertEquals(1, result.get("resultCode"));
    }
}
