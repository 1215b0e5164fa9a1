/*
 * Downloads with one shared OkHttpClient and streams the body straight into a file named by the
 * caller, then asks the media scanner to index it. Any failure is logged and answered with false.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.daldetec.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Saves a picture from the web into the shared Pictures folder, where the gallery finds it. Blocks: call it off the UI thread. */
public class ImageSaver {

    private static OkHttpClient client;

    /**
     * Made lazily on first use; synchronized so concurrent callers share one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** True when the picture at the url was saved under the file name. */
    public static boolean saveImage(Context context, String url, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        // Set only once the file is about to be opened, so a failure before that leaves any
        // existing file of that name alone, while a failure during the write deletes the partial
        // file.
        boolean writing = false;
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("图片下载失败：" + response.code());
                return false;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            writing = true;
            // FileOutputStream overwrites an existing file of the same name; the 8 KB buffer
            // copies the body chunk by chunk.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            LogUtils.e("图片保存失败：" + e.getMessage());
            if (writing) {
                file.delete();
            }
            return false;
        }
        // The scan is requested only after both streams are closed and the file is complete.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
