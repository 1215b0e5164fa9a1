/*
 * Starts asynchronous HTTP downloads and writes a response body to a file. download lazily builds
 * one shared client, wraps it per call with a progress interceptor from ClientFactory, and
 * enqueues the request so the callback gets the response on OkHttp's thread; saveResponse copies a
 * successful body to disk.
 */
package c.t.obf.hotupdate;

import android.util.Log;

import com.daldetec.hotupdatelibrary.DownloadCallback;
import com.daldetec.hotupdatelibrary.DownloadProgressListener;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadHelper {

    /**
     * Shared across all downloads and created on first use inside the class lock, so concurrent
     * first calls build only one.
     */
    public static OkHttpClient client = null;

    public static void download(String url,
                                DownloadProgressListener listener,
                                DownloadCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Asking for identity encoding keeps the body uncompressed, so the bytes counted for
        // progress match the reported content length.
        builder.addHeader("Accept-Encoding", "identity");
        Request request = builder.url(url).tag(url).build();
        synchronized (DownloadHelper.class) {
            if (client == null) {
                // All three timeouts are 30 * 1000 ms, that is 30 seconds.
                client = new OkHttpClient.Builder().connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                        .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                        .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS).build();
            }
        }

        OkHttpClient progressClient = ClientFactory.createClient(client, listener);
        progressClient.newCall(request).enqueue(callback);

    }

    public static void saveResponse(Response response, String savePath) {
        Log.e("返回值", "saveDownloadFile--》savePath--》" + savePath);
        String temporaryPath = "";
        Log.e("返回值", "saveDownloadFile--》temporaryPath--》" + temporaryPath);
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            // A null, non-2xx or bodiless response returns without writing anything, and the
            // caller gets no signal beyond the log.
            if (response != null && response.isSuccessful() && response.body() != null) {
                is = response.body().byteStream();
            } else {
                Log.e("返回值", "saveDownloadFile--》response not successful");
                return;
            }
            is = new BufferedInputStream(is);
            fos = new FileOutputStream(savePath);

            byte[] buf = new byte[10240];
            int count = 0;
            // Copies in chunks of up to 10240 bytes until read returns -1 at end of stream.
            while ((count = is.read(buf)) != -1) {
                fos.write(buf, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();

        } catch (Exception e) {
            // Errors are printed, not rethrown, so a partly written file can be left at savePath.
            e.printStackTrace();
        } finally {
            // Runs on every path; after the early return both streams are null and closeQuietly
            // skips them.
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
