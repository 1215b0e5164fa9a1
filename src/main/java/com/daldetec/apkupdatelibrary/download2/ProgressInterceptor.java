/*
 * An OkHttp interceptor that lets the request proceed unchanged, then swaps the response body for
 * a wrapper bound to the listener given at construction.
 */
package com.daldetec.apkupdatelibrary.download2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Hands the installer download's body through ProgressResponseBody, so reading it reports progress. */
public class ProgressInterceptor implements Interceptor {

    private final DownloadListener2 listener;

    public ProgressInterceptor(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The status and headers of the response are kept; only the body is replaced.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
