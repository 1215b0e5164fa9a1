/*
 * Drives Weex tab fragments through a real fragment transaction and inspects the container view
 * each one renders into. Before each test, setup does what the app's start does: it initializes
 * AppConfig and the Weex engine, then opens a FragmentActivity. show() adds a fragment
 * synchronously and drains the main looper so the render has finished before any assertion. One
 * test checks that a shipped tab bundle yields a single RenderContainer. The other shows that a
 * page without a bundle reports one error and renders nothing, while a copy written at the same
 * relative path under the files directory renders cleanly in a fresh fragment.
 */
package com.daldetec.framework.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.daldetec.app.essp.ui.fragment.MeFragment;
import com.daldetec.framework.R;
import com.daldetec.framework.utils.AppConfig;
import com.taobao.weex.InitConfig;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A Weex tab: its bundle rendered through the engine, the hot-update copy first, a missing bundle reported. */
@RunWith(RobolectricTestRunner.class)
public class WeexViewFragmentTest {

    /** A page whose bundle the app does not ship. */
    public static class NewPageFragment extends WeexViewFragment {
        /**
         * Error codes this instance received through onException, one entry per report, so the
         * test can count failures for each fragment separately.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public String assertUrl() {
            // The second test writes its file at this same relative path under getFilesDir, which
            // is how the hot-update copy is expected to be found for this URL.
            return "file://assets/dist/page/news/news.js";
        }

        @Override
        public String getPageName() {
            return "news";
        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {
            // Replaces the fragment's own exception handling, so a failure only records its code
            // here.
            errors.add(errCode);
        }
    }

    private FragmentActivity activity;

    @Before
    public void startTheEngine() {
        // what the app's start does before any page is shown
        AppConfig.init(RuntimeEnvironment.getApplication());
        WXSDKEngine.initialize(RuntimeEnvironment.getApplication(), new InitConfig.Builder().build());
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private ViewGroup show(WeexViewFragment fragment) {
        // commitNow runs the add at once, so requireView() works below; idle() then runs whatever
        // the fragment posted to the main looper, such as the render.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The container inside the fragment's layout that receives the rendered Weex view.
        return fragment.requireView().findViewById(R.id.container);
    }

    @Test
    public void rendersTheTabsBundle() {
        ViewGroup container = show(new MeFragment());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof RenderContainer);
    }

    @Test
    public void reportsAMissingBundleAndRendersAHotUpdateCopyOfIt() throws Exception {
        NewPageFragment missing = new NewPageFragment();
        ViewGroup container = show(missing);
        // The missing bundle gives exactly one error and leaves the container empty.
        assertEquals(1, missing.errors.size());
        assertEquals(0, container.getChildCount());

        File copy = new File(activity.getFilesDir(), "assets/dist/page/news/news.js");
        // The parent folders must exist before Files.write, which does not create them.
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), "module.exports = {};".getBytes(StandardCharsets.UTF_8));
        // A new fragment is used so the bundle lookup runs again and its error list starts empty.
        NewPageFragment updated = new NewPageFragment();
        ViewGroup updatedContainer = show(updated);
        assertEquals(0, updated.errors.size());
        assertTrue(updatedContainer.getChildAt(0) instanceof RenderContainer);
    }
}
