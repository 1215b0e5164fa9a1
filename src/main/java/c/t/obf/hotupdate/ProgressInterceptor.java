/*
 * An OkHttp interceptor that lets each call proceed unchanged, then rebuilds the response with its
 * body replaced by a ProgressResponseBody bound to one listener, which every response passing
 * through shares.
 */
package c.t.obf.hotupdate;

import com.daldetec.hotupdatelibrary.DownloadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Hands every response body through ProgressResponseBody, so reading it reports progress. */
public final class ProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public ProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
