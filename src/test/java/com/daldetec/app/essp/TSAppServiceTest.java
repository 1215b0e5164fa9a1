/*
 * Runs captcha, password login, IM secret and IM login against a GatewayStubServer that stands in
 * for the gateway and the IM app server. Each helper starts one async call, stores the outcome in
 * an AtomicReference and waits with await(). The array it returns holds the result on success, or
 * the code and message on failure. Before each test the static server addresses are pointed at the
 * stub, and the server is closed afterwards.
 */
package com.daldetec.app.essp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.daldetec.app.essp.core.TSResponse;
import com.daldetec.app.essp.domain.entites.CaptchaResult;
import com.daldetec.app.essp.domain.entites.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import cn.brimetec.chat.app.login.ImLogin;
import cn.brimetec.chat.kit.BuildConfig;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.utils.KeyStoreUtil;
import stubserver.GatewayStubServer;
import testsupport.MainLooper;

/** Captcha, password login, IM secret and IM login, against the stand-in gateway and IM app server. */
@RunWith(RobolectricTestRunner.class)
public class TSAppServiceTest {

    /**
     * A new stub server for each test, set up with one user whose password contains a space and a
     * percent sign, so the encoding in encoded() is exercised.
     */
    private GatewayStubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheAppAtTheStandInServer() throws Exception {
        server = new GatewayStubServer().addUser("zhangsan", "Pa ss%word1");
        // These addresses are static fields, so every test sets them again before calling the
        // service.
        TSAppService.APP_SERVER_ADDRESS = server.gateway();
        ImLogin.IM_APP_SERVER_ADDRESS = server.imAppServer();
        // as MyApp does once the privacy protocol is accepted
        ChatManager.init(context, BuildConfig.IM_SERVER_HOST);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Waits through MainLooper.idleUntil for an answer, then fails with "no answer" if the
     * reference is still empty.
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        MainLooper.idleUntil(() -> answer.get() != null);
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /**
     * The array has one element, the CaptchaResult, on success, or two, the code and the message,
     * on failure; callers that expect success cast element 0.
     */
    private static Object[] captcha() throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        TSAppService.Instance().getCaptcha(new TSAppService.CaptchaCallback() {
            @Override
            public void onSuccess(CaptchaResult result) {
                answer.set(new Object[]{result});
            }

            @Override
            public void onFailure(int code, String message) {
                answer.set(new Object[]{code, message});
            }
        });
        return await(answer);
    }

    /** The password as the login screen sends it: Base64 of the percent-encoded text, spaces as %20. */
    private static String encoded(String password) throws Exception {
        // URLEncoder writes a space as "+", which is turned into "%20"; a literal "+" has already
        // become "%2B" and is not touched. For example, "Pa ss%word1" becomes "Pa%20ss%25word1",
        // which is then Base64-encoded with no line breaks.
        return Base64.encodeToString(URLEncoder.encode(password, "UTF-8").replace("+", "%20").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private Object[] login(String user, String password, boolean rightCaptcha) throws Exception {
        CaptchaResult captcha = (CaptchaResult) captcha()[0];
        // Each login fetches a fresh captcha. The right answer is read from the stub by key;
        // "0000" is used as the wrong one.
        String code = rightCaptcha ? server.captchaText(captcha.getKey()) : "0000";
        AtomicReference<Object[]> answer = new AtomicReference<>();
        TSAppService.Instance().passwordLogin(user, encoded(password), code, captcha.getKey(), new TSAppService.LoginCallback() {
            @Override
            public void onUiSuccess(LoginResponse response) {
                answer.set(new Object[]{response});
            }

            @Override
            public void onUiFailure(int errCode, String message) {
                answer.set(new Object[]{errCode, message});
            }
        });
        return await(answer);
    }

    private static Object[] imSecret(String token) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The secret for the "im-app-prod" IM app, requested with the gateway token; on success
        // the data field holds the secret.
        TSAppService.Instance().getImSecret("im-app-prod", token, new SimpleCallback<TSResponse<String>>() {
            @Override
            public void onUiSuccess(TSResponse<String> response) {
                answer.set(new Object[]{response.getData()});
            }

            @Override
            public void onUiFailure(int code, String msg) {
                answer.set(new Object[]{code, msg});
            }
        });
        return await(answer);
    }

    private Object[] imLogin(String account, String secret) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The answer array holds the success flag and the message passed to the callback.
        ImLogin.LoginToImServer(context, account, secret, (success, message) -> {
            answer.set(new Object[]{success, message});
            return 1;
        });
        return await(answer);
    }

    @Test
    public void fetchesACaptchaImageWithItsKey() throws Exception {
        CaptchaResult captcha = (CaptchaResult) captcha()[0];
        assertTrue(captcha.getImage().startsWith("data:image/png;base64,"));
        // Removes the data-URL prefix and decodes the rest. Bytes 1 to 3 of a PNG signature are
        // the ASCII letters "PNG".
        byte[] png = Base64.decode(captcha.getImage().substring("data:image/png;base64,".length()), Base64.DEFAULT);
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        assertEquals(4, server.captchaText(captcha.getKey()).length());
    }

    @Test
    public void signsInWithTheRightPasswordAndCaptchaAndGivesTheServersMessageOtherwise() throws Exception {
        // The same user three times: right password and captcha, wrong password, wrong captcha.
        // Each failure returns the server's status code and its message text.
        LoginResponse signedIn = (LoginResponse) login("zhangsan", "Pa ss%word1", true)[0];
        assertEquals(200, signedIn.getStatus());
        assertFalse(signedIn.getAccess_token().isEmpty());

        Object[] wrongPassword = login("zhangsan", "password", true);
        assertEquals(401, wrongPassword[0]);
        assertEquals("用户名或密码错误", wrongPassword[1]);

        Object[] wrongCaptcha = login("zhangsan", "Pa ss%word1", false);
        assertEquals(400, wrongCaptcha[0]);
        assertEquals("验证码错误", wrongCaptcha[1]);
    }

    @Test
    public void turnsTheAppTokenIntoAnImLoginThatExitClears() throws Exception {
        String token = ((LoginResponse) login("zhangsan", "Pa ss%word1", true)[0]).getAccess_token();
        // The gateway access token is traded for an IM secret, which is then used for the IM
        // login.
        String secret = (String) imSecret(token)[0];

        assertEquals(true, imLogin("zhangsan", secret)[0]);
        // A successful IM login stores the IM user id and token under wf_userId and wf_token, and
        // ChatManager is connected as that user.
        String imUserId = KeyStoreUtil.getData(context, "wf_userId");
        assertFalse(imUserId.isEmpty());
        assertFalse(KeyStoreUtil.getData(context, "wf_token").isEmpty());
        assertEquals(imUserId, ChatManager.Instance().getUserId());
        assertEquals(ChatManager.CONNECTION_STATUS_CONNECTED, ChatManager.Instance().getConnectionStatus());

        // Exiting sets both stored values to the empty string and leaves ChatManager unconnected.
        ImLogin.exitImServer(context);
        assertEquals("", KeyStoreUtil.getData(context, "wf_userId"));
        assertEquals("", KeyStoreUtil.getData(context, "wf_token"));
        assertEquals(ChatManager.CONNECTION_STATUS_UNCONNECTED, ChatManager.Instance().getConnectionStatus());
    }

    @Test
    public void refusesAnUnknownAppTokenAndAUsedImSecret() throws Exception {
        // A token the stub never issued is refused with 401.
        Object[] refused = imSecret("not-a-token");
        assertEquals(401, refused[0]);

        String token = ((LoginResponse) login("zhangsan", "Pa ss%word1", true)[0]).getAccess_token();
        String secret = (String) imSecret(token)[0];
        assertEquals(true, imLogin("zhangsan", secret)[0]);
        // The secret works only once: the second login with it fails and reports the server's
        // message.
        Object[] again = imLogin("zhangsan", secret);
        assertEquals(false, again[0]);
        assertEquals("IM登录凭证无效", again[1]);
    }
}
