/*
 * Lazily created singleton that holds the access and verify tokens and builds request URLs for the
 * face cloud endpoints, handing the network work to HttpUtil. The access token must be fetched
 * first through initAccessTokenWithAkSk: HttpUtil stores it back here on success, and the later
 * calls append it to their URLs as the access_token query parameter. Results and errors reach the
 * caller's OnResultListener on the main thread.
 */
package com.daldetec.essp.face;

import android.content.Context;

import com.baidu.idl.face.api.model.ConsoleConfig;
import com.daldetec.essp.face.model.AccessToken;
import com.daldetec.essp.face.model.MatchResult;
import com.daldetec.essp.face.model.VerifyToken;

import java.util.HashMap;
import java.util.Map;

public class APIService {
    private static final String ACCESS_TOEKN_URL = "https://aip.baidubce.com/oauth/2.0/token?";
    private static final String VERIFY_TOEKN_URL = "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/verifyToken/generate?";
    private static final String FACE_MATCH_URL = "https://aip.baidubce.com/rest/2.0/face/v3/search?";
    private static final String IMAGE_MATCH_URL = "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/uploadMatchImage?";
    private static final String RECOGNIZE_SUBMIT_URL = "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/idcard/submit?";

    /**
     * volatile lets the double-checked locking in getInstance publish the created instance to
     * other threads.
     */
    private static  volatile  APIService instance;
    /**
     * Both tokens are plain fields written from HttpUtil response callbacks and read without
     * locking; each stays null until its matching request succeeds.
     */
    private String accessToken;
    private String verifyToken;
    public static APIService getInstance() {
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }
        return instance;

    }
    private APIService() {}

    /**
     * HttpUtil.getInstance already runs init on a newly created instance, so this call replaces
     * its client and handler with fresh ones.
     */
    public void init() {
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.init();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    } 

    public String getAccessToken() {
        return accessToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    /**
     * ak, sk获取accessToken
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, String ak, String sk) {
        // Client-credentials form body, e.g. ak "a" and sk "b" give
        // client_id=a&client_secret=b&grant_type=client_credentials.
        String getTokenElements = "client_id=" + ak + "&client_secret=" + sk + "&grant_type=client_credentials";
        HttpUtil.getInstance().getAccessToken(listener, ACCESS_TOEKN_URL, getTokenElements);
    }
    /**
     * 调用活体检测服务端前获取verifyToken
     */
    public void initVerifyToken(Context context,OnResultListener<VerifyToken> listener,  String matchSource) {
        // plan_id comes from the console config loaded for this context; the URL carries the
        // access token obtained earlier.
        ConsoleConfigManager configManager = ConsoleConfigManager.getInstance(context);
        ConsoleConfig config = configManager.getConfig();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("plan_id", config.getPlanId());
        params.put("match_source",matchSource);
        HttpUtil.getInstance().getVerifyToken(listener, VERIFY_TOEKN_URL + "access_token=" + accessToken, params);
    }

    /**
     * 人脸对比
     */
    public void faceMatch(Map<String, Object> data, OnResultListener<MatchResult> listener) {
        // Posts the search parameters to the face search endpoint; HttpUtil.imageMatch parses the
        // reply into a MatchResult.
        HttpUtil.getInstance().imageMatch(listener, FACE_MATCH_URL + "access_token="+accessToken, data);
    }

    /**
     * 写实对比
     */
    public void imageMatch(Map<String, Object> data, OnResultListener<String> listener) {
    }

}
