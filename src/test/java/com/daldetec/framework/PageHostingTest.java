/*
 * Opens Weex pages in TSPageActivity through VIEW intents addressed to the app's own package. It
 * checks how app: links are resolved or refused, how the navigator's bar setter pushes and pops
 * pages, how WXEntryActivity turns WeChat responses into local broadcasts, and how GuideActivity
 * pages through its pictures on a timer. Login state lives in SharedPreferencesUtils under
 * isLogin, so each test that depends on it writes the value before opening a page. RxJava's
 * computation scheduler is replaced by a TestScheduler, so the guide's timing runs without real
 * waiting.
 */
package com.daldetec.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.daldetec.app.essp.ui.activity.WXEntryActivity;
import com.daldetec.framework.utils.AppConfig;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Weex pages in their activities: opened by VIEW intents (refused by the licence), the navigator's push and pop, WeChat's answers. */
@RunWith(RobolectricTestRunner.class)
public class PageHostingTest {

    /**
     * Setting the package makes the intent resolve to TSPageActivity. Idling the main looper lets
     * any work posted during setup run before the caller inspects the page.
     */
    private static TSPageActivity open(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        TSPageActivity page = Robolectric.buildActivity(TSPageActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pagesOpenedByViewIntentsAreRefusedWithoutALicence() {
        for (String url : new String[]{"file://assets/dist/page/my/my.js", "app://essp/page/my/my"}) {
            TSPageActivity page = open(url);
            ViewGroup container = page.findViewById(R.id.container);
            // A file: bundle path and an app: link both end with an empty container; the url
            // serves as the assertion message, so a failure names the link.
            assertEquals(url, 0, container.getChildCount());
        }
    }

    @Test
    public void appLinksMapToTheirBundleOrTheMissingPageOrSignIn() {
        // With isLogin set to "true", an app: link resolves to its own bundle; with "false"
        // (below), the same link resolves to the login bundle instead.
        SharedPreferencesUtils.getInstance().putString("isLogin", "true", RuntimeEnvironment.getApplication());
        Uri mapped = open("app://essp/page/my/my").mUri;
        Uri file = Uri.parse("file://assets/dist/page/my/my.js");
        // read as the file: link is, so the lookup of a hot-updated bundle finds files/assets/dist/...
        assertEquals(file.toString(), mapped.toString());
        assertEquals(file.getHost(), mapped.getHost());
        assertEquals(file.getPath(), mapped.getPath());
        // A path that matches no known bundle maps to the 404 bundle under assets/dist.
        assertEquals("file://assets/dist/404.js", open("app://essp/page/gone").mUri.toString());

        SharedPreferencesUtils.getInstance().putString("isLogin", "false", RuntimeEnvironment.getApplication());
        // The login path may begin with a slash; stripping it leaves exactly one slash after
        // assets/dist/.
        assertEquals("file://assets/dist/" + AppConfig.getLoginFilePath().replaceFirst("^/", ""),
                open("app://essp/page/my/my").mUri.toString());
    }

    @Test
    public void theNavigatorOpensPagesAndLoginAndClosesThem() {
        IActivityNavBarSetter navigator = WXSDKEngine.getActivityNavBarSetter();
        Context app = RuntimeEnvironment.getApplication();
        // push takes a JSON object. The leftsliding value "false" reappears as the canBack extra
        // of the started VIEW intent, which also carries the package and a package-prefixed
        // category.
        navigator.push("{\"url\":\"file://assets/dist/page/workbench/workbench.js\",\"leftsliding\":\"false\"}");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getPackageName(), page.getPackage());
        assertTrue(page.hasCategory(app.getPackageName() + ".android.intent.category.ts"));
        assertEquals("false", page.getStringExtra("canBack"));

        navigator.push("{\"url\":\"file://assets/dist/index.js\"}");
        // Pushing the index bundle does not open a page; it starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        TSPageActivity first = open("file://assets/dist/page/my/my.js");
        TSPageActivity second = open("file://assets/dist/page/my/my.js");
        TSPageActivity third = open("file://assets/dist/page/my/my.js");
        // pop with num 2 finishes the two most recently opened pages and leaves the first one
        // running.
        navigator.pop("{\"num\":2}");
        assertTrue(third.isFinishing() && second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void wechatEntryTurnsInvoiceAndMiniProgramAnswersIntoBroadcasts() {
        List<Intent> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.daldetec.essp.wxinvoice");
        filter.addAction("com.daldetec.essp.minifile");
        // Registering through LocalBroadcastManager means only in-process broadcasts are heard,
        // collected in the order they are delivered.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        ChooseCardFromWXCardPackage.Resp invoices = new ChooseCardFromWXCardPackage.Resp();
        invoices.errCode = 0;
        invoices.cardItemList = "[{\"card_id\":\"c1\"}]";
        // Each response goes to a freshly set up WXEntryActivity. An errCode of 0 with a card list
        // becomes the invoiceList extra, and the mini program's extMsg becomes miniInfo.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(invoices);
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "{\"fileId\":\"f9\"}";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(mini);
        // Local broadcasts are delivered through the main looper, so it is idled before the
        // received intents are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals("[{\"card_id\":\"c1\"}]", heard.get(0).getStringExtra("invoiceList"));
        assertEquals("{\"fileId\":\"f9\"}", heard.get(1).getStringExtra("miniInfo"));
    }

    @Test
    public void theGuidePagesThroughItsPicturesAndEnds() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler is swapped for the test clock, so interval timers advance
        // only when advanceTimeBy is called; the reset in finally restores the default for later
        // tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            ArrayList<Integer> pictures = new ArrayList<>(java.util.Arrays.asList(cn.brimetec.chat.R.mipmap.tab_home, cn.brimetec.chat.R.mipmap.tab_my));
            Intent start = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putIntegerArrayListExtra("image_resIds", pictures);
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, start).setup().get();
            androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.vp_guide);
            assertEquals(2, pages.getAdapter().getCount());

            // After 3 s the pager moves from picture 0 to picture 1; after another 3 s, with no
            // picture left, the activity finishes.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pages.getCurrentItem());
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(guide.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
