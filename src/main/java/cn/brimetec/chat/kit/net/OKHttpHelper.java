/*
 * post serializes the map with Gson and sends it on one shared client without blocking. On
 * OkHttp's thread it turns the answer into a call of the callback's onSuccess or onFailure, which
 * SimpleCallback then posts to the UI thread.
 */
package cn.brimetec.chat.kit.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a map as a JSON body and hands the answer, read as the callback's type, to the UI thread.
 */
public class OKHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public static <T> void post(String url, Map<String, Object> param, SimpleCallback<T> callback) {
        post(url, param, null, callback);
    }

    public static <T> void post(String url, Map<String, Object> param, Map<String, String> headers, SimpleCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, param == null ? "{}" : GSON.toJson(param)));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures have no HTTP status, so they are reported with code -1.
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        callback.onFailure(answer.code(), answer.message());
                        return;
                    }
                    String body = answer.body().string();
                    // Reads T from the callback's direct superclass, e.g. String for new
                    // SimpleCallback<String>() {...}. A callback whose class does not directly
                    // extend a parameterized SimpleCallback throws ClassCastException here, which
                    // is reported as -1.
                    Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    // A String body passes through raw; otherwise malformed JSON throws and ends
                    // as onFailure(-1).
                    callback.onSuccess(type == String.class ? (T) body : GSON.fromJson(body, type));
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(-1, e.getMessage());
                }
            }
        });
    }
}
