package app.location;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/** Progress for transfers: download bodies and upload bodies that report how much has passed. */
public class ProgressHelper {

    /**
     * A client whose responses report their reading to the listener; its requests carry the tag,
     * so a transfer can be found (and cancelled) by it.
     */
    public static OkHttpClient wrapClient(OkHttpClient client, ProgressListener listener, String tag) {
        return client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().tag(tag).build()))
                .addNetworkInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
    }

    public static RequestBody wrapRequestBody(RequestBody body, ProgressListener listener) {
        return new ProgressRequestBody(body, listener);
    }
}
