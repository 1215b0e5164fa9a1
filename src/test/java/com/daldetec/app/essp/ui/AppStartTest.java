/*
 * Starts the app as a device would and follows the splash screen's routing. A new user goes to
 * LoginActivity; a user whose stored isLogin flag is "true" goes to MainActivity. The tests also
 * check the main screen's tabs and hover mask, and the reload of the home tab after a hot-update
 * broadcast. A further test runs the Kotlin IM connection step to its end, with and without stored
 * IM credentials.
 */
package com.daldetec.app.essp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.daldetec.app.essp.ui.activity.MainActivity;
import com.daldetec.app.essp.ui.activity.SplashActivity;
import com.daldetec.app.essp.ui.fragment.HomeFragment;
import com.daldetec.framework.TSApplication;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import androidx.fragment.app.Fragment;
import com.taobao.weex.WXSDKInstance;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.wildfirechat.utils.KeyStoreUtil;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.brimetec.chat.R;

/** The app as a device starts it: TSApplication, then the launcher's splash routing to sign-in or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Sets up the splash screen, moves the main-looper clock forward two seconds so its delayed
     * routing runs, and checks that the splash screen finished and started the expected screen. It
     * returns that intent so the caller can open the screen with it.
     */
    private static Intent startAt(Class<?> screen) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The IM connection the start makes for a signed-in user, run to its end. */
    private static void connectIm() throws Exception {
        // runBlocking calls the suspend function with a continuation and blocks until it
        // completes, so any exception it throws fails the test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> Launcher.INSTANCE.connectIMService(RuntimeEnvironment.getApplication(), continuation));
    }

    @Test
    public void theImConnectionUsesStoredCredentialsAndGivesUpQuietlyWithoutAToken() throws Exception {
        // nothing stored: no app token to trade for an IM secret, and the start goes on
        connectIm();
        // stored IM credentials: no server is asked (none is reachable here)
        KeyStoreUtil.saveData(RuntimeEnvironment.getApplication(), "wf_userId", "im0731");
        // With a stored user id and token the connection goes ahead, and the stored user id is
        // left as it was.
        KeyStoreUtil.saveData(RuntimeEnvironment.getApplication(), "wf_token", "t-im");
        connectIm();
        assertEquals("im0731", KeyStoreUtil.getData(RuntimeEnvironment.getApplication(), "wf_userId"));
    }

    @Test
    public void aNewUserIsSentToSignIn() {
        // Robolectric creates the application class named in the manifest, so the app's own start
        // code has already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TSApplication);
        startAt(LoginActivity.class);
    }

    @Test
    public void aSignedInUserReachesTheMainScreenWithItsThreeTabs() {
        // The flag is stored as the string "true", and the splash screen reads it to choose the
        // main screen.
        SharedPreferencesUtils.getInstance().putString("isLogin", "true", RuntimeEnvironment.getApplication());
        Intent main = startAt(MainActivity.class);

        // The main screen is opened with the exact intent the splash screen sent.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = screen.findViewById(R.id.bottomNavigationView);
        androidx.viewpager.widget.ViewPager pages = screen.findViewById(R.id.contentViewPager);
        // The first tab's page shows first, and selecting the "me" tab moves the pager to page 2.
        assertEquals(3, tabs.getMenu().size());
        assertEquals(0, pages.getCurrentItem());
        tabs.setSelectedItemId(R.id.me);
        assertEquals(2, pages.getCurrentItem());

        // the home page reports a dialog of its own, then its closing
        HomeFragment home = (HomeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The first fragment in the manager is the home page; its dialog report shows the hover
        // mask, and the closing report hides it again.
        home.onDialogShow(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hoverMask).getVisibility());
        home.onDialogShow(false);
        assertEquals(View.GONE, screen.findViewById(R.id.hoverMask).getVisibility());
    }

    @Test
    public void aHotUpdateReloadsTheTabsFromTheNewBundles() throws Exception {
        SharedPreferencesUtils.getInstance().putString("isLogin", "true", RuntimeEnvironment.getApplication());
        // Built directly, without the splash screen, since only the hot-update reload is under
        // test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.get().getSupportFragmentManager().getFragments().get(0);
        // The home page starts from the bundle packaged in the app's assets.
        WXSDKInstance before = ReflectionHelpers.getField(home, "mInstance");
        assertEquals("file://assets/dist/page/homePage.js", before.getBundleUrl());

        // a while after boot (the app ignores repeats within a second), the hot update unzipped a
        // new home bundle and announced it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Writes the new bundle at the same relative path, but under the app's files directory.
        File updated = new File(main.get().getFilesDir(), "assets/dist/page/homePage.js");
        updated.getParentFile().mkdirs();
        Files.write(updated.toPath(), "// home 2.6.2".getBytes(StandardCharsets.UTF_8));
        // The broadcast is limited to this package and asks for an automatic refresh; the restart
        // intent is then started through the application.
        main.get().sendBroadcast(new Intent("com.daldetec.hotupdatelibrary.ACTION_HOT_UPDATE_SUCCESS")
                .setPackage(main.get().getPackageName()).putExtra("autoRefresh", true));
        shadowOf(Looper.getMainLooper()).idle();
        Intent reload = shadowOf(main.get().getApplication()).getNextStartedActivity();
        assertTrue(reload.getBooleanExtra(MainActivity.EXTRA_HOT_UPDATE_RELOAD, false));

        main.newIntent(reload);
        shadowOf(Looper.getMainLooper()).idle();
        WXSDKInstance after = ReflectionHelpers.getField(home, "mInstance");
        assertEquals("file://" + updated.getPath(), after.getBundleUrl());
    }
}
