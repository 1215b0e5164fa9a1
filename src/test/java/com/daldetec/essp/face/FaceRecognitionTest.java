/*
 * Checks the face module. Without the face SDK's licence, both collect and recognise answer
 * resultCode 0 through the bridge, so the steps behind the licence are reached by calling the
 * module's private result handlers by reflection. HttpUtil talks to a local gateway server seeded
 * with the app's key pair and two faces in one group, and a token request followed by a search
 * yields the MatchResult that decides the answer. HttpUtil delivers through OnResultListener, so
 * results are gathered in a list and waited for on the main looper. The server is closed after
 * each test.
 */
package com.daldetec.essp.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.util.Base64;

import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.AccessToken;
import com.daldetec.essp.face.model.MatchResult;
import com.daldetec.framework.extend.module.FaceWXModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.GatewayStubServer;
import testsupport.MainLooper;
import testsupport.PageCallback;

/** The face module: refused by the face SDK's licence; behind it, a collected image, and the cloud's token and face search deciding a match. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    private static final String FACE = Base64.encodeToString("face of 00731, front, daylight".getBytes(), Base64.NO_WRAP);
    private static final String OTHER_FACE = Base64.encodeToString("a different person entirely!!".getBytes(), Base64.NO_WRAP);

    private GatewayStubServer cloud;
    private WXSDKInstance page;
    private FaceWXModule module;
    private PageCallback callback;

    @Before
    public void setUp() throws Exception {
        // The server knows the app's key pair and two faces in group staff: FACE registered under
        // 00731 and OTHER_FACE under 00815.
        cloud = new GatewayStubServer().addFaceApp(Keys.AK, Keys.SK).addFace("staff", "00731", FACE).addFace("staff", "00815", OTHER_FACE);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Camera permission is granted before the module is fetched from the page.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = new WXSDKInstance(activity);
        // The module is taken from the page, so it is the same instance that bridge calls on this
        // page reach.
        module = (FaceWXModule) page.getModule("face");
        callback = new PageCallback();
        // Replacing the private mJSCallback lets the handlers called by reflection answer into a
        // callback the test can read.
        ReflectionHelpers.setField(module, "mJSCallback", callback);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    private Map<?, ?> onlyAnswer(PageCallback answers) {
        assertEquals(answers.answers.toString(), 1, answers.answers.size());
        // remove(0) empties the list again, so the same callback can be checked for the next
        // answer.
        return (Map<?, ?>) answers.answers.remove(0);
    }

    @Test
    public void bothJobsAnswerTheSdksRefusalWithoutItsLicence() {
        PageCallback collect = new PageCallback();
        // The argument is a JSON string inside a JSON array, so the module receives its options as
        // one string.
        WXBridgeManager.callModuleMethod(page, "face", "faceCollect", "[\"{}\"]", collect);
        Map<?, ?> refused = onlyAnswer(collect);
        assertEquals(0, refused.get("resultCode"));
        // The message must begin with the module's start-failure text, which is what ties this
        // answer to the refused SDK.
        assertTrue((String) refused.get("resultMsg"), ((String) refused.get("resultMsg")).startsWith("人脸模块启动失败"));

        PageCallback recognize = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "face", "startFaceRecognize", "[\"{\\\"userId\\\":\\\"00731\\\",\\\"groupId\\\":\\\"staff\\\"}\"]", recognize);
        assertEquals(0, onlyAnswer(recognize).get("resultCode"));
    }

    @Test
    public void aCollectedImageBecomesImageData() throws Exception {
        // what the SDK hands back after a collection (behind its licence check)
        Map<String, Object> collected = new HashMap<>();
        collected.put("code", 1000);
        collected.put("data", new JSONObject().put("imageData", new JSONArray().put(FACE)));
        // Calls the handler that faceCollect registers, by its name, with the map above. The
        // answer must carry the array's first image string as imageData.
        ReflectionHelpers.callInstanceMethod(module, "lambda$faceCollect$0", ClassParameter.from(Map.class, collected));
        Map<?, ?> answer = onlyAnswer(callback);
        assertEquals(1, answer.get("resultCode"));
        assertEquals(FACE, ((Map<?, ?>) answer.get("data")).get("imageData"));
    }

    private <T> T answerOf(List<Object> results, Class<T> type) throws InterruptedException {
        // HttpUtil answers asynchronously, so the main looper runs until the list holds something,
        // and exactly one result is then required.
        MainLooper.idleUntil(() -> !results.isEmpty());
        assertEquals(results.toString(), 1, results.size());
        return type.cast(results.get(0));
    }

    /**
     * Successes and errors go into the same list, so a caller sees whichever arrived, and the size
     * checks catch a second delivery.
     */
    private static <T> OnResultListener<T> into(List<Object> results) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                results.add(result);
            }

            @Override
            public void onError(FaceException error) {
                results.add(error);
            }
        };
    }

    private MatchResult search(String token, String image) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("image", image);
        params.put("user_id", "00731");
        params.put("image_type", "BASE64");
        params.put("group_id_list", "staff");
        List<Object> results = new ArrayList<>();
        // The token travels as the access_token query parameter on the search URL.
        HttpUtil.getInstance().imageMatch(into(results), cloud.faceCloud() + "rest/2.0/face/v3/search?access_token=" + token, params);
        return answerOf(results, MatchResult.class);
    }

    @Test
    public void theCloudsTokenAndSearchDecideTheMatch() throws Exception {
        List<Object> tokens = new ArrayList<>();
        // The key pair is sent as a client_credentials grant to the token endpoint.
        HttpUtil.getInstance().getAccessToken(into(tokens), cloud.faceCloud() + "oauth/2.0/token?",
                "client_id=" + Keys.AK + "&client_secret=" + Keys.SK + "&grant_type=client_credentials");
        String token = answerOf(tokens, AccessToken.class).getAccessToken();
        // Receiving the token also stores it in the APIService singleton.
        assertEquals(token, APIService.getInstance().getAccessToken());

        MatchResult same = search(token, FACE);
        // For FACE, the top user found is 00731.
        assertEquals("00731", same.getUsers().get(0).getUserId());
        // Feeding that match to the recognise handler answers resultCode 1.
        ReflectionHelpers.callInstanceMethod(module, "lambda$startFaceRecognize$1", ClassParameter.from(MatchResult.class, same));
        assertEquals(1, onlyAnswer(callback).get("resultCode"));

        // another person's face, though known to the group, does not pass as 00731's
        MatchResult other = search(token, OTHER_FACE);
        // OTHER_FACE's top user scores under 80, and the recognise handler answers that with its
        // mismatch message.
        assertTrue(other.getUsers().get(0).getScore() < 80);
        ReflectionHelpers.callInstanceMethod(module, "lambda$startFaceRecognize$1", ClassParameter.from(MatchResult.class, other));
        assertEquals("匹配失败", onlyAnswer(callback).get("resultMsg"));
    }

    @Test
    public void anErrorAnswerReachesTheCallerOnce() throws Exception {
        List<Object> refusedToken = new ArrayList<>();
        HttpUtil.getInstance().getAccessToken(into(refusedToken), cloud.faceCloud() + "oauth/2.0/token?",
                "client_id=" + Keys.AK + "&client_secret=wrong&grant_type=client_credentials");
        // A wrong secret yields a FaceException instead of a token.
        answerOf(refusedToken, FaceException.class);
        // Waiting 200 ms and running the looper again gives any second delivery time to arrive,
        // and the list must still hold a single entry.
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, refusedToken.size());

        Map<String, Object> params = new HashMap<>();
        params.put("image", FACE);
        List<Object> refusedSearch = new ArrayList<>();
        // A token the server never issued makes the search fail with error code 110.
        HttpUtil.getInstance().imageMatch(into(refusedSearch), cloud.faceCloud() + "rest/2.0/face/v3/search?access_token=forged", params);
        assertEquals(110, answerOf(refusedSearch, FaceException.class).getErrorCode());
    }
}
