/*
 * Checks that TSPushManager chooses a push platform by the device maker after init and consent,
 * and that the platform's registration id reaches the IM client as its device token.
 * startAndConsent sets Build.MANUFACTURER, calls init and then setAuth(true), and waits for
 * registration. Every maker in the loop reruns that sequence on the same singleton. The tsJPush
 * bridge module is then driven on a device that gets the jiguang platform.
 */
package com.daldetec.essp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Build;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.brimetec.chat.app.MyApp;
import cn.jpush.android.api.JPushInterface;
import cn.wildfirechat.remote.ChatManager;
import testsupport.MainLooper;
import testsupport.PageCallback;

/** Push registration after consent, by the device's maker, with the token handed to the IM client; and tsJPush. */
@RunWith(RobolectricTestRunner.class)
public class TSPushManagerTest {

    /**
     * The Robolectric application is MyApp, and it is passed to init in both argument positions.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /** The app's start on a device of this maker, then the user's consent. */
    private TPushInterface startAndConsent(String manufacturer) throws InterruptedException {
        // Build.MANUFACTURER is a static final field, so it is overwritten by reflection for each
        // maker before init reads it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        TSPushManager.getInstance().init(app, app);
        TSPushManager.getInstance().setAuth(app, true);
        TPushInterface platform = TSPushManager.getInstance().getPushInterface();
        // Registration finishes asynchronously, so the main looper runs until the platform has an
        // id equal to the IM client's device token, which marks the token as handed over.
        MainLooper.idleUntil(() -> platform.getRegId(app) != null && platform.getRegId(app).equals(ChatManager.Instance().getDeviceToken()));
        return platform;
    }

    @Test
    public void registersTheMakersPlatformAfterConsentAndTheTokenReachesTheImClient() throws Exception {
        // Each pair is a maker name and the pushType expected for it, and both HONOR and samsung
        // expect jiguang.
        String[][] makers = {{"Xiaomi", "xiaomi"}, {"HUAWEI", "huawei"}, {"vivo", "vivo"}, {"OPPO", "oppo"}, {"HONOR", "jiguang"}, {"samsung", "jiguang"}};
        for (String[] maker : makers) {
            TPushInterface platform = startAndConsent(maker[0]);
            assertEquals(maker[0], maker[1], platform.pushType().type);
            assertNotNull(maker[0], platform.getRegId(app));
            assertFalse(maker[0], platform.getRegId(app).isEmpty());
            assertEquals(maker[0], platform.getRegId(app), ChatManager.Instance().getDeviceToken());
        }
    }

    @Test
    public void tsJPushSetsAndDeletesTheAliasAndReadsTheRegistrationIdAndPlatform() throws Exception {
        String registrationId = startAndConsent("samsung").getRegId(app);
        WXSDKInstance page = new WXSDKInstance(app);
        PageCallback callback = new PageCallback();

        // setAlias takes its options as a JSON string inside the argument array and answers
        // success.
        WXBridgeManager.callModuleMethod(page, "tsJPush", "setAlias", "[\"{\\\"alias\\\":\\\"zhangsan\\\"}\"]", callback);
        assertEquals("zhangsan", JPushInterface.getAlias(app));
        WXBridgeManager.callModuleMethod(page, "tsJPush", "getRegId", "[]", callback);
        WXBridgeManager.callModuleMethod(page, "tsJPush", "getRegistrationID", "[]", callback);
        WXBridgeManager.callModuleMethod(page, "tsJPush", "getPushPlatform", "[]", callback);
        // The four answers arrive in call order: success from setAlias, then the registration id
        // from both getRegId and getRegistrationID, then jiguang as the platform.
        assertEquals(List.of("success", registrationId, registrationId, "jiguang"), callback.answers);

        // After deleteAlias, JPush reports no alias.
        WXBridgeManager.callModuleMethod(page, "tsJPush", "deleteAlias", "[\"1\"]", callback);
        assertEquals(null, JPushInterface.getAlias(app));
    }
}
