/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): its HTTP client, handed on to OkHttp (POST of the body). */
package com.baidu.idl.face.api.utils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onFailure(Throwable e);

        void onResponse(String response);
    }

    public static class RequestBody {
        private String body = "";

        public void setBody(String body) {
            this.body = body;
        }
    }

    public static class RequestInfo {
        private final String url;
        private final RequestBody body;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private Request request;

        public RequestInfo(String url, RequestBody body) {
            this.url = url;
            this.body = body;
        }

        public void setHeader(String name, String value) {
            headers.put(name, value);
        }

        public void build() {
            String type = headers.getOrDefault("Content-Type", "application/json");
            Request.Builder builder = new Request.Builder().url(url).post(okhttp3.RequestBody.create(MediaType.parse(type), body.body));
            headers.forEach(builder::header);
            request = builder.build();
        }
    }

    public CallHolder newCall(RequestInfo info) {
        if (info.request == null) {
            info.build();
        }
        return new CallHolder(CLIENT.newCall(info.request));
    }

    /** A request ready to go: enqueue answers the body text, or the failure. */
    public static class CallHolder {
        private final Call call;

        CallHolder(Call call) {
            this.call = call;
        }

        public void enqueue(Callback callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response answer = response) {
                        callback.onResponse(answer.body() == null ? null : answer.body().string());
                    }
                }
            });
        }
    }
}
