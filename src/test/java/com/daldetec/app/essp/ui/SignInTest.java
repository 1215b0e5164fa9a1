/*
 * Drives the sign-in screen against a GatewayStubServer started for each test. setUp registers one
 * account, points the app's gateway and IM app-server addresses at that server, marks the privacy
 * terms as agreed, builds the screen and waits on the main looper until the captcha image has
 * loaded. Each test reads the captcha key the screen currently holds, asks the server for that
 * captcha's text, fills the three fields and clicks. It then checks either the MainActivity launch
 * with stored tokens, or a toast, a fresh captcha and no navigation. tearDown closes the server
 * after every test.
 */
package com.daldetec.app.essp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.daldetec.app.essp.TSAppService;
import com.daldetec.app.essp.domain.vm.LoginViewModel;
import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.daldetec.app.essp.ui.activity.MainActivity;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.brimetec.chat.app.login.ImLogin;
import cn.wildfirechat.utils.KeyStoreUtil;
import stubserver.GatewayStubServer;
import testsupport.MainLooper;

/** Signing in against the gateway (the local stand-in): the captcha, a known user, wrong answers, the empty form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    private GatewayStubServer server;
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        // The password mixes a space with symbols, and the success test types exactly this string,
        // so those characters must reach the server unchanged for sign-in to pass.
        server = new GatewayStubServer().addUser("13800138000", "Ab c+d@9!");
        // Both static addresses are switched before the activity is built, because the screen asks
        // for its captcha during setup.
        TSAppService.APP_SERVER_ADDRESS = server.gateway();
        ImLogin.IM_APP_SERVER_ADDRESS = server.imAppServer();
        // the privacy terms were agreed to on an earlier start
        SharedPreferencesUtils.getInstance().putBoolean("read_privacy_protocol", true, RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the captcha to arrive, so that captchaKey() returns a key the server has
        // actually issued.
        MainLooper.idleUntil(() -> screen.binding.captchaImageView.getDrawable() instanceof BitmapDrawable);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the private loginViewModel field by reflection, so renaming that field breaks every
     * test that needs the captcha.
     */
    private String captchaKey() {
        LoginViewModel viewModel = ReflectionHelpers.getField(screen, "loginViewModel");
        return viewModel.getCaptchaKey();
    }

    private void fill(String account, String password, String captcha) {
        screen.binding.phoneNumberEditText.setText(account);
        screen.binding.passwordEditText.setText(password);
        screen.binding.captchaEditText.setText(captcha);
    }

    @Test
    public void aKnownUserSignsInAndReachesTheMainScreen() throws Exception {
        // The captcha answer is looked up on the server by the key the screen holds, so the test
        // never has to read the image.
        fill("13800138000", "Ab c+d@9!", server.captchaText(captchaKey()));
        assertTrue(screen.binding.loginButton.isEnabled());
        screen.binding.loginButton.performClick();

        // Sign-in completes asynchronously, so the looper is idled until a launch is queued; the
        // next line then consumes that launch.
        MainLooper.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A stored app token and a non-empty IM user id together show that both the gateway login
        // and the IM login finished.
        assertNotNull(KeyStoreUtil.getData(screen, "app_token"));
        assertFalse(KeyStoreUtil.getData(screen, "wf_userId").isEmpty());
    }

    @Test
    public void anImLoginThatFailsKeepsTheUserOnTheSignInScreen() throws Exception {
        // Only the IM app-server path is broken here; the gateway address still points at the
        // working server.
        ImLogin.IM_APP_SERVER_ADDRESS = server.imAppServer() + "/gone";
        fill("13800138000", "Ab c+d@9!", server.captchaText(captchaKey()));
        screen.binding.loginButton.performClick();
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast other than the success text is accepted, because the failure wording depends
        // on where the login broke.
        assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }

    @Test
    public void aWrongPasswordOrCaptchaGetsTheServersMessageAndANewCaptcha() throws Exception {
        String firstKey = captchaKey();
        fill("13800138000", "wrong", server.captchaText(firstKey));
        screen.binding.loginButton.performClick();
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a rejected attempt the screen fetches a new captcha, which shows up as the view
        // model's key changing from the one just used.
        MainLooper.idleUntil(() -> !firstKey.equals(captchaKey()));
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }

    @Test
    public void emptyFieldsKeepTheButtonOffAndForgotPasswordOpensItsPage() {
        fill("13800138000", "", "");
        // With an account but no password or captcha, the button stays disabled.
        assertFalse(screen.binding.loginButton.isEnabled());
        screen.binding.forgetPasswordTextView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The intent's data URI must end in forgotPaw.js; the assertion message shows the actual
        // URI when it does not.
        assertTrue(String.valueOf(page.getData()), String.valueOf(page.getData()).endsWith("forgotPaw.js"));
    }
}
