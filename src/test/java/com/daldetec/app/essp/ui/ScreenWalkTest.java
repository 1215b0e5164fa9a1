/*
 * Walks a new user's way into the app by dispatched taps on a 360 by 740 dp screen, with native
 * graphics. Along the way it checks that every shown control has a size and lies wholly on the
 * screen. settle() runs the main looper so that views are laid out again. checkControls() walks a
 * view tree. tap() checks a view, then dispatches a press and a release at its centre to the root
 * view. next() opens the screen that the current one started and checks it in turn.
 */
package com.daldetec.app.essp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldetec.app.essp.TSAppService;
import com.daldetec.app.essp.domain.vm.LoginViewModel;
import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.daldetec.app.essp.ui.activity.MainActivity;
import com.daldetec.app.essp.ui.activity.SplashActivity;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.brimetec.chat.R;
import cn.brimetec.chat.app.login.ImLogin;
import stubserver.GatewayStubServer;
import testsupport.MainLooper;

/**
 * A new user's way in on a 360 by 740 dp phone, by touch from the first screen: the privacy terms,
 * the sign-in form, the forgotten-password page, the main screen and its tabs. Every control shown
 * on the way has a size, lies on the screen and takes the touch aimed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /** Fails on a shown control (a view with an id, a word or a click) that is 0 px or not wholly on the screen. */
    private static void checkControls(View view, Rect screen) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // && binds more tightly than ||, so the text test applies only to TextViews; any view with
        // an id or a click counts whatever its type.
        boolean control = view.getId() != View.NO_ID || view.isClickable()
                || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The rectangle is in window coordinates; isEmpty is true when the width or the height
            // is 0.
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String name = view.getClass().getSimpleName() + " " + place;
            assertFalse(name + " is 0 px", place.isEmpty());
            // contains requires the whole rectangle to lie inside the screen, so a control cut off
            // by one pixel at an edge fails.
            assertTrue(name + " is off the screen", screen.contains(place));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // If the pages sit at left 0, W and 2W and the pager's scrollX is 2W, only the
                // third page is walked.
                View child = group.getChildAt(i);
                // a pager's other pages wait beside the screen until swiped in
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    checkControls(child, screen);
                }
            }
        }
    }

    /** Lets the main thread run a few frames, so changed views are laid out again. */
    private static void settle() {
        // One hundred milliseconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void checkScreen(View root) {
        settle();
        // The screen is the root view's own size, starting at (0, 0), which matches the window
        // coordinates used in checkControls.
        checkControls(root, new Rect(0, 0, root.getWidth(), root.getHeight()));
    }

    /** A finger's tap on the middle of the view, given to its window as the system gives it. */
    private static void tap(View view) {
        settle();
        // The target is checked before it is touched, so a control that is off the screen or has
        // no size fails instead of receiving the tap.
        checkControls(view, new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view: a view at (40, 100) that is 200 by 48 px is tapped at (140,
        // 124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events go to the root view, so the normal hit test chooses the receiver. The
        // release comes 50 ms after the press at the same point, which counts as a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The next screen of this app that the given one started, opened as the system would. */
    private static Activity next(Activity from) throws Exception {
        Intent next;
        // Skips started intents that belong to other apps. The loop stops at the first intent
        // whose package is this app's or that names a component; running out of intents fails the
        // test.
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("no screen was opened", next);
        } while (!from.getPackageName().equals(next.getPackage()) && next.getComponent() == null);
        // An intent with no component is resolved through the package manager to the activity that
        // handles it.
        String type = next.getComponent() != null ? next.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        // The screen is created and set up with the intent, then checked after it settles.
        Activity screen = Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), next).setup().get();
        settle();
        checkScreen(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void aNewUserFindsEveryControlOnTheWayInAndTouchesIt() throws Exception {
        // Closing the stub server in try-with-resources ends it even when an assertion fails.
        try (GatewayStubServer server = new GatewayStubServer().addUser("13800138000", "Passw0rd!")) {
            TSAppService.APP_SERVER_ADDRESS = server.gateway();
            ImLogin.IM_APP_SERVER_ADDRESS = server.imAppServer();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            checkScreen(splash.getWindow().getDecorView());
            // The splash screen is checked first, then the test waits for it to finish routing.
            MainLooper.idleUntil(splash::isFinishing);
            LoginActivity login = (LoginActivity) next(splash);

            // The privacy terms appear as a dialog over the sign-in form; confirming them stores
            // read_privacy_protocol as true.
            Dialog privacy = ShadowDialog.getLatestDialog();
            checkScreen(privacy.getWindow().getDecorView());
            tap(privacy.findViewById(com.daldetec.framework.R.id.confirmBtn));
            assertTrue(SharedPreferencesUtils.getInstance().getBoolean("read_privacy_protocol", false, RuntimeEnvironment.getApplication()));

            login.binding.phoneNumberEditText.setText("someone");
            checkScreen(login.getWindow().getDecorView());
            tap(login.binding.clearAccountBtn);
            // The clear button empties the account field that was filled just before.
            assertEquals("", login.binding.phoneNumberEditText.getText().toString());
            tap(login.binding.togglePasswordBtn);
            // The toggle turns off password masking.
            assertFalse(login.binding.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
            tap(login.binding.forgetPasswordTextView);
            // The forgotten-password screen is opened with the URL of its Weex bundle as the
            // intent data.
            assertEquals("file://assets/dist/forgotPaw.js", next(login).getIntent().getDataString());

            LoginViewModel viewModel = ReflectionHelpers.getField(login, "loginViewModel");
            // The first captcha arrives asynchronously. A tap on the image must bring a key that
            // is both non-empty and different from the first one.
            MainLooper.idleUntil(() -> !viewModel.getCaptchaKey().isEmpty());
            String firstCaptcha = viewModel.getCaptchaKey();
            tap(login.binding.captchaImageView);
            MainLooper.idleUntil(() -> !viewModel.getCaptchaKey().isEmpty() && !viewModel.getCaptchaKey().equals(firstCaptcha));
            login.binding.phoneNumberEditText.setText("13800138000");
            login.binding.passwordEditText.setText("Passw0rd!");
            // The stub gives the answer for the key currently in the view model, so the sign-in
            // sends a correct captcha.
            login.binding.captchaEditText.setText(server.captchaText(viewModel.getCaptchaKey()));
            tap(login.binding.loginButton);
            // The sign-in screen finishes after a successful sign-in, and the next screen it
            // started is the main screen.
            MainLooper.idleUntil(login::isFinishing);

            MainActivity main = (MainActivity) next(login);
            ViewPager pages = main.findViewById(R.id.contentViewPager);
            // The tabs are visited so that the walk ends on home, which puts the pager back on
            // page 0; the screen is checked after each change of tab.
            int[] tabs = {R.id.workspace, R.id.me, R.id.home};
            for (int tab : tabs) {
                tap(main.findViewById(tab));
                checkScreen(main.getWindow().getDecorView());
            }
            assertEquals(0, pages.getCurrentItem());
            tap(main.findViewById(R.id.me));
            assertEquals(2, pages.getCurrentItem());
        }
    }
}
