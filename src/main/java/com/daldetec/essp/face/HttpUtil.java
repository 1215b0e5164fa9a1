/*
 * Lazily created singleton that performs the face service HTTP calls and reports each outcome on
 * the main thread. The token request goes through an OkHttpClient owned by the instance, while the
 * verify-token and search calls create a fresh HttpsClient each time and send their parameters as
 * JSON. Each reply is parsed by a Parser, tokens are stored in APIService, and results and errors
 * both pass through post, which queues them on the main-looper Handler. After release the handler
 * is null, so later outcomes are dropped rather than delivered.
 */
package com.daldetec.essp.face;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.idl.face.api.utils.HttpsClient;
import com.baidu.idl.face.api.utils.JsonHelper;
import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.AccessToken;
import com.daldetec.essp.face.model.MatchResult;
import com.daldetec.essp.face.model.VerifyToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /**
     * volatile lets the double-checked locking in getInstance publish the instance across threads.
     */
    private static volatile HttpUtil instance;

    private OkHttpClient client;

    private Handler handler;

    private HttpUtil() {}

    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                    // init runs once, inside the lock, when the instance is first created.
                    instance.init();
                }
            }
        }
        return instance;
    }

    public void init() {
        client = new OkHttpClient();
        // Bound to the main looper so listener calls run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * ak, sk获取accessToken
     */
    public void getAccessToken(final OnResultListener<AccessToken> listener, String url, String body) {
        final Parser<AccessToken> parser = new AccessTokenParser();
        RequestBody reqBody = RequestBody.create(MediaType.parse("text/html"), body);
        Request request = new Request.Builder().url(url).post(reqBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                throwError(listener, 10000, "network request error"); //发送请求网络错误
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null response or body is reported as error 110 without parsing.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.toString())) {
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                    return;
                }
                try {
                    // string() reads the whole body; the parser throws for bad JSON (11000) and
                    // for an error field (110), and both are reported here as 110.
                    final AccessToken token = parser.parse(response.body().string());
                    if (token != null) {
                        // The token is stored on the response thread before the listener is
                        // notified on the main thread, so APIService already holds it when
                        // onResult runs.
                        APIService.getInstance().setAccessToken(token.getAccessToken());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(token);
                            }
                        });
                    } else {
                        throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                    }
                } catch (FaceException e) {
                    e.printStackTrace();
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                }
            }
        });
    }

    /**
     * 调用活体检测服务端前获取verifyToken
     */
    public <T> void getVerifyToken(final OnResultListener<VerifyToken> listener, String url, Map<String, Object> params) {
        // A new HttpsClient per call; params are serialized to JSON through JsonHelper.
        HttpsClient client = new HttpsClient();
        HttpsClient.RequestBody body = new HttpsClient.RequestBody();
        body.setBody(JsonHelper.toJSON(params));
        HttpsClient.RequestInfo requestInfo = new HttpsClient.RequestInfo(url, body);
        requestInfo.setHeader("Content-Type", "application/json;charset=utf-8");
        requestInfo.build();

        final Parser<VerifyToken> parser = new VerifyTokenParser();
        client.newCall(requestInfo).enqueue(new HttpsClient.Callback() {
            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                throwError(listener, 10000, "network request error"); //发送请求网络错误
            }

            @Override
            public void onResponse(String response) {

                // Only a null string is rejected here; an empty string goes on to the parser.
                if (response == null) {
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                    return;
                }
                try {
                    final VerifyToken token = parser.parse(response);
                    if (token != null) {
                        // Stored in APIService before onResult is posted, mirroring the access
                        // token flow.
                        APIService.getInstance().setVerifyToken(token.getVerifyToken());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(token);
                            }
                        });
                    } else {
                        throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                    }
                } catch (FaceException e) {
                    e.printStackTrace();
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                }

            }
        });
    }

    /**
     * 人脸对比，使用这个接口请参照faceMatch
     */
    public <T> void imageMatch(final OnResultListener<MatchResult> listener, String url, Map<String, Object> params) {
        HttpsClient client = new HttpsClient();
        HttpsClient.RequestBody body = new HttpsClient.RequestBody();
        body.setBody(JsonHelper.toJSON(params));
        HttpsClient.RequestInfo requestInfo = new HttpsClient.RequestInfo(url, body);
        requestInfo.setHeader("Content-Type", "application/json;charset=utf-8");
        requestInfo.build();

        final Parser<MatchResult> parser = new MatchResultParser();
        client.newCall(requestInfo).enqueue(new HttpsClient.Callback() {
            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                throwError(listener, 10000, "network request error"); //发送请求网络错误
            }

            @Override
            public void onResponse(String response) {
                if (response == null) {
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                    return;
                }
                try {
                    // The parsed result is posted without a null check, so whatever the parser
                    // returns reaches onResult; parse failures use code 110 and the same message
                    // as the token calls.
                    final MatchResult result = parser.parse(response);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (FaceException e) {
                    throwError(listener, 110, "token is parse error, please rerequest token"); //token解析错误，请重新解析
                }
            }
        });
    }

    /**
     * Wraps code and message in a FaceException and delivers it through post, so errors reach
     * onError on the main thread just like results.
     */
    private void throwError(final OnResultListener listener, final int code, String message) {
        final FaceException exception = new FaceException(code, message);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(exception);
            }
        });
    }

    private void post(Runnable runnable) {
        // Copies the field to a local so the null check and the post use the same handler even if
        // release clears it meanwhile.
        Handler h = handler;
        if (h != null) {
            h.post(runnable);
        }
    }

    /**
     * Clears the singleton only if it is still this instance, so the next getInstance builds a new
     * one; then drops client and handler, after which post ignores further outcomes.
     */
    public void release() {
        synchronized (HttpUtil.class) {
            if (instance == this) {
                instance = null;
            }
        }
        client = null;
        handler = null;
    }
}
