/*
 * The start command (README): the app started under Robolectric, its host, as a device starts it.
 * It starts the local stand-in server and points the app at it, creates the manifest's application
 * and the launcher activity, runs the main looper and follows each screen the app opens, prints the
 * screen it reached (activity and visible texts) and writes a picture of it to target/start-screen.png.
 * With -Duser=<account>:<password> that user exists on the stand-in gateway and signs in on the
 * sign-in screen (having agreed to the privacy terms on an earlier start), so the main screen with
 * its three tabs is reached. Run: mvn -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetec.app.essp.TSAppService;
import com.daldetec.app.essp.domain.vm.LoginViewModel;
import com.daldetec.app.essp.ui.activity.LoginActivity;
import com.daldetec.app.essp.ui.activity.SplashActivity;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.app.login.ImLogin;
import stubserver.GatewayStubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        try (GatewayStubServer server = new GatewayStubServer()) {
            TSAppService.APP_SERVER_ADDRESS = server.gateway();
            ImLogin.IM_APP_SERVER_ADDRESS = server.imAppServer();
            String[] user = System.getProperty("user", "").split(":", 2);
            if (user.length == 2) {
                server.addUser(user[0], user[1]);
                SharedPreferencesUtils.getInstance().putBoolean("read_privacy_protocol", true, RuntimeEnvironment.getApplication());
            }

            Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
            if (user.length == 2 && screen instanceof LoginActivity) {
                LoginActivity login = (LoginActivity) screen;
                LoginViewModel viewModel = ReflectionHelpers.getField(login, "loginViewModel");
                waitFor(() -> !viewModel.getCaptchaKey().isEmpty());
                login.binding.phoneNumberEditText.setText(user[0]);
                login.binding.passwordEditText.setText(user[1]);
                login.binding.captchaEditText.setText(server.captchaText(viewModel.getCaptchaKey()));
                login.binding.loginButton.performClick();
                waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
                screen = follow(login);
            }
            report(screen);
        }
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Opens each screen the current one starts, as the system would, until one starts no other. */
    private static Activity follow(Activity screen) throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        return screen;
    }

    private static void report(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts);
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
