/*
 * Derives a client from an existing OkHttp client with a progress-reporting interceptor added,
 * leaving the original unchanged; newBuilder shares its connection pool and dispatcher.
 */
package c.t.obf.hotupdate;

import com.daldetec.hotupdatelibrary.DownloadProgressListener;

import okhttp3.OkHttpClient;

public final class ClientFactory {

    public static OkHttpClient createClient(OkHttpClient client,
                                            final DownloadProgressListener listener) {

        ProgressInterceptor interceptor = new ProgressInterceptor(listener);

        OkHttpClient.Builder builder = client.newBuilder();

        builder.addInterceptor(interceptor);

        return builder.build();
    }
}
