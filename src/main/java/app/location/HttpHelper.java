/*
 * Builds OkHttp requests for query-string GETs, JSON POSTs and multipart uploads, enqueues them on
 * one lazily built shared client, and saves successful responses into the public Downloads area.
 * executeRequest and uploadFile are the entry points: each builds a request with the private
 * builders, appends any caller headers through addHeaders, then enqueues it so results reach the
 * caller's Callback. saveResponseToDownloads stands apart and takes a Response such as one
 * delivered to those callbacks; it picks a file name, a MIME type via MimeTypes and a storage API
 * by platform level.
 */
package app.location;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHelper {
    /**
     * Shared by every call; created on first use by getClient and never replaced.
     */
    private static OkHttpClient client;

    /**
     * Yields the body stream only for a non-null 2xx response that has a body; every other case
     * gives null. The stream is not closed here, so the caller owns it.
     */
    public static InputStream getResponseStream(Response response) {
        if (response != null) {

            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    return body.byteStream();
                }
            }
        }

        return null;
    }

    /**
     * Copies a successful body into Downloads/dirName and returns the saved file's URI as a
     * string: a MediaStore content URI on Android 10 and later, a file URI before. A
     * non-successful response, or any exception during naming, storage or copying, gives null.
     */
    public static String saveResponseToDownloads(Context context, Response response, String dirName) {
        try {
            InputStream inputStream = getResponseStream(response);
            if (inputStream == null) {
                return null;
            }

            BufferedInputStream bis = new BufferedInputStream(inputStream);
            String fileName = null;
            FileOutputStream fos = null;
            Uri fileUri = null;

            // 尝试从Content-Disposition头获取文件名，只保留最后一段以免写到目录之外
            String contentDisposition = response.header("Content-Disposition");
            if (contentDisposition != null && contentDisposition.contains("filename=")) {
                // The text after "filename=" loses its quotes, then File.getName keeps only the
                // last path segment, e.g. filename="a/b.pdf" gives b.pdf.
                fileName = new File(contentDisposition.substring(contentDisposition.indexOf("filename=") + 9)
                        .replace("\"", "")).getName();
            }

            // 如果无法从头信息获取文件名，则从URL获取
            if (fileName == null || fileName.trim().isEmpty()) {
                // The whole URL is split on '/', so a query string stays attached to the last
                // segment and stops it matching digits only.
                String urlPath = response.request().url().toString();
                // 从URL的最后一段路径获取文件名
                String[] urlParts = urlPath.split("/");
                if (urlParts.length > 0) {
                    String lastSegment = urlParts[urlParts.length - 1];

                    // 只有纯数字的路径段才加上前缀作为文件名
                    if (lastSegment.matches("\\d+")) {
                        // For example .../files/42 becomes file_42; a non-numeric last segment
                        // falls through to a random UUID name.
                        fileName = "file_" + lastSegment;
                    }
                }

                // 如果仍无法获取文件名，则使用随机生成的名称
                if (fileName == null || fileName.trim().isEmpty()) {
                    fileName = UUID.randomUUID().toString();
                }
            }

            // 分离文件名和扩展名
            String nameWithoutExtension;
            String extension = "";
            int lastDotIndex = fileName.lastIndexOf('.');
            // Requiring the dot past index 0 keeps a name like .env whole, with no extension split
            // off.
            if (lastDotIndex > 0) {
                nameWithoutExtension = fileName.substring(0, lastDotIndex);
                extension = fileName.substring(lastDotIndex);
            } else {
                nameWithoutExtension = fileName;
            }

            // 在文件名后添加精确到毫秒的时间戳
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // For example report.pdf becomes report_<millis>.pdf, keeping the extension last.
            String displayName = nameWithoutExtension + "_" + timeStamp + extension;

            // The type comes from the undecorated name first, then the Content-Type header.
            String mimeType = MimeTypes.resolveMimeType(fileName, response.header("Content-Type"));

            // 根据Android版本使用不同API保存文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+) 使用Scoped Storage
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
                values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
                // Places the entry under Download/<dirName> in shared storage.
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + dirName);

                Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    fileUri = uri;
                    fos = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
                } else {
                    throw new IOException("Failed to create new MediaStore record.");
                }
            } else {
                // 旧版本使用传统方式
                File downloadsDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dirName);
                if (!downloadsDirectory.exists()) {
                    downloadsDirectory.mkdirs();
                }

                File outFile = new File(downloadsDirectory, displayName);
                // false opens the file to overwrite rather than append.
                fos = new FileOutputStream(outFile, false);
                fileUri = Uri.fromFile(outFile);
            }

            // Copies in 10 KB chunks until read returns -1; the finally block closes both streams
            // even when a write fails.
            byte[] buffer = new byte[10240];
            int bytesRead;

            try {
                if (fos != null) {
                    while ((bytesRead = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    fos.flush();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                bis.close();
            }

            return fileUri != null ? fileUri.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized lazy creation gives all callers one client and so one connection pool; connect,
     * read and write timeouts are each 30 seconds.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);

            client = builder.build();
        }
        return client;
    }

    /**
     * Without parameters the URL is used as given and doubles as the request tag; otherwise each
     * JSON entry becomes an encoded query parameter via getString, and no tag is set.
     */
    private static Request buildGetRequest(String url, JSONObject paramStr) {
        if (paramStr == null || paramStr.size() == 0) {
            Request.Builder builder = newRequestBuilder();
            builder.url(url).tag(url);
            return builder.build();
        }

        try {
            Request.Builder builder = newRequestBuilder();

            // HttpUrl.parse returns null for a malformed URL. The resulting exception is caught
            // and rethrown as an IllegalArgumentException naming the URL.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();

            for(String key : paramStr.keySet()) {
                urlBuilder.addQueryParameter(key, paramStr.getString(key));
            }

            builder.url(urlBuilder.build());

            return builder.build();
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid URL: " + url, e);
        }
    }

    /**
     * Null or empty parameters give an empty POST body with no media type, tagged with the URL;
     * otherwise the whole object is serialised as an application/json body.
     */
    private static Request buildPostRequest(String url, JSONObject paramStr) {
        if (paramStr == null || paramStr.size() == 0) {
            Request.Builder builder = newRequestBuilder();
            RequestBody body = RequestBody.create(null, "");

            builder.url(url).post(body).tag(url);
            return builder.build();
        }

        Request.Builder builder = newRequestBuilder();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr.toString());

        builder.url(url).post(body);
        return builder.build();
    }

    /**
     * Starts from a plain Request.Builder, so uploads carry no Accept-Encoding header; the
     * multipart body is passed with the listener to ProgressHelper.wrapRequestBody.
     */
    private static Request buildUploadRequest(String url, HashMap<String, String> formKeys, List<String> filePaths, ProgressListener progressListener) {
        Request.Builder builder = new Request.Builder();

        RequestBody body = buildMultipartBody(formKeys, filePaths);
        builder.url(url).post(ProgressHelper.wrapRequestBody(body, progressListener));

        return builder.build();
    }

    /**
     * addHeader appends, so a name already present, such as Accept-Encoding, ends up with two
     * values instead of being replaced.
     */
    private static Request addHeaders(Request rawRequest, JSONObject headers) {
        Request.Builder builder = rawRequest.newBuilder();

        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue().toString());
        }

        return builder.build();
    }

    /**
     * Form fields come first, then one part per usable file, all under the field name file. Data
     * URLs are decoded in memory and named with a random UUID plus the extension for their MIME
     * type, empty when none is known; plain paths stream from disk under their own name. Invalid
     * Base64 and missing files are skipped.
     */
    private static RequestBody buildMultipartBody(HashMap<String, String> formKeys, List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if(formKeys != null) {
            for (Map.Entry<String, String> entry : formKeys.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        for (int index = 0; index < filePaths.size(); index++) {
            String filePath = filePaths.get(index);

            String fileName = null;
            RequestBody requestBody = null;

            if (DataUrl.isDataUrl(filePath)) {
                String base64 = DataUrl.getBase64Data(filePath);

                if (!DataUrl.isValidBase64(base64)) {
                    continue;
                }

                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                String extension = DataUrl.decodeDataUrl(filePath);
                fileName = UUID.randomUUID() + extension;
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
            } else {
                File file = new File(filePaths.get(index));

                if (!file.exists()) {
                    continue;
                }

                LogUtils.d("上传文件路径参数：" + file.getAbsolutePath());

                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                fileName = file.getName();
            }

            builder.addFormDataPart("file", fileName, requestBody);
        }

        // With no form field and no surviving file, OkHttp's build throws IllegalStateException
        // since a multipart body needs a part; uploadFile relies on this.
        return builder.build();
    }

    private static Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        // Setting Accept-Encoding explicitly turns off OkHttp's transparent gzip, so the body
        // arrives as the server sent it.
        builder.addHeader("Accept-Encoding", "identity");
        return builder;
    }

    /**
     * Any method other than exactly "GET" is sent as a POST. The call is enqueued, so this returns
     * at once; ProgressHelper.wrapClient receives the shared client, listener and tag.
     */
    public static void executeRequest(String url, JSONObject params, String tag,
                                      ProgressListener progressListener,
                                      Callback callback, String method,
                                      JSONObject headers) {
        Request request;
        if(method.equals("GET")) {
            request = buildGetRequest(url, params);
        } else {
           request = buildPostRequest(url, params);
        }

        if (headers != null) {
            request = addHeaders(request, headers);
        }

        ProgressHelper.wrapClient(getClient(), progressListener, tag).newCall(request).enqueue(callback);
    }

    /**
     * Upload progress comes only from the wrapped request body; the call itself uses the unwrapped
     * shared client.
     */
    public static void uploadFile(String url, HashMap<String, String> formKeys, List<String> filePaths,
                                  JSONObject headers,
                                  ProgressListener progressListener, Callback callback) {
        Request request;
        try {
            request = buildUploadRequest(url, formKeys, filePaths, progressListener);
        } catch (IllegalStateException e) {
            Call call = HttpHelper.getClient().newCall(new Request.Builder().url(url).build());
            callback.onFailure(call, new IOException("No file to upload", e));
            return;
        }
        if (headers != null) {
            request = addHeaders(request, headers);
        }
        HttpHelper.getClient().newCall(request).enqueue(callback);
    }
}
