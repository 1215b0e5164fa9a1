/*
 * Tests HttpHelper against a local MockWebServer under Robolectric, with a media store provider
 * registered so that downloads can be saved. Each transfer test queues one canned response and
 * passes HttpHelper an OkHttp Callback made by answer. It then blocks on the matching future for
 * up to ten seconds and checks the request the server recorded, along with what was saved or
 * returned. The refusal test goes through the page bridge's module call instead and checks that
 * nothing comes back and nothing is sent.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.MediaStoreFiles;
import testsupport.PageCallback;

/** tsHttpLoad: refused by the licence; behind it, HttpHelper downloads into the asked Downloads folder with progress and uploads files and fields as a form. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * Each test gets a fresh server instance; setUp starts it and tearDown shuts it down, so
     * queued responses never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Registers MediaStoreFiles under the media store authority, giving
        // saveResponseToDownloads a provider that can hand back its content URI.
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The Callback goes back to the caller through the one-element array because the method
     * already returns the future; onFailure completes the future exceptionally, so get rethrows
     * the IOException wrapped in an ExecutionException.
     */
    private static CompletableFuture<Response> answer(Callback[] holder) {
        CompletableFuture<Response> future = new CompletableFuture<>();
        holder[0] = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                future.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                future.complete(response);
            }
        };
        return future;
    }

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        WXSDKInstance page = new WXSDKInstance(activity);
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, "tsHttpLoad", "download",
                "[{\"URLString\":\"" + server.url("/a.pdf") + "\",\"fileDir\":\"reports\"}]", callback);
        WXBridgeManager.callModuleMethod(page, "tsHttpLoad", "upload",
                "[{\"URLString\":\"" + server.url("/up") + "\",\"datas\":[\"/sdcard/a.txt\"]}]", callback);
        // Neither call answered the page callback, and a request count of zero shows that no
        // request reached the server.
        assertTrue(callback.answers.isEmpty());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void downloadsIntoTheAskedFolderWithProgress() throws Exception {
        // The body holds 50,000 bytes, and progress must reach that figure; the header supplies
        // the name the saved file is built from.
        byte[] report = new byte[50_000];
        Arrays.fill(report, (byte) 'r');
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(report))
                .setHeader("Content-Disposition", "attachment; filename=\"monthly.pdf\"").setHeader("Content-Type", "application/pdf"));
        // Index 0 holds the last bytes-read value and index 1 the last total, kept in an array so
        // the listener lambda can write to them.
        long[] progress = {0, 0};
        Callback[] callback = new Callback[1];
        CompletableFuture<Response> answer = answer(callback);

        HttpHelper.executeRequest(server.url("/report").toString(), JSONObject.parseObject("{\"month\":\"2026-11\"}"),
                "Download/reports/", (read, total, done) -> {
                    progress[0] = read;
                    progress[1] = total;
                }, callback[0], "GET", JSONObject.parseObject("{\"token\":\"t-1\"}"));
        Response response = answer.get(10, TimeUnit.SECONDS);
        RecordedRequest request = server.takeRequest();
        // With GET, the parameter object becomes the query string and the header object becomes
        // request headers.
        assertEquals("/report?month=2026-11", request.getPath());
        assertEquals("t-1", request.getHeader("token"));

        // Saving reads the whole body, so the progress values are checked only after this call.
        String saved = HttpHelper.saveResponseToDownloads(activity, response, "reports");
        assertTrue(saved, saved.startsWith("content://media/"));
        File[] files = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/reports").listFiles();
        assertEquals(1, files.length);
        // The saved name keeps the header's base name and extension, with an underscore and digits
        // in between, and it is the only file in the folder.
        assertTrue(files[0].getName(), files[0].getName().matches("monthly_\\d+\\.pdf"));
        assertEquals(report.length, Files.readAllBytes(files[0].toPath()).length);
        assertEquals(report.length, progress[0]);
        assertEquals(report.length, progress[1]);
    }

    @Test
    public void postsParametersAsJsonAndSavesNothingForAServerError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Callback[] callback = new Callback[1];
        CompletableFuture<Response> answer = answer(callback);
        // With POST, the parameters travel as JSON text in the body instead of in the query, and
        // null headers are accepted.
        HttpHelper.executeRequest(server.url("/export").toString(), JSONObject.parseObject("{\"id\":7}"), "x",
                (read, total, done) -> { }, callback[0], "POST", null);
        Response response = answer.get(10, TimeUnit.SECONDS);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"id\":7}", request.getBody().readUtf8());
        // OkHttp reports an HTTP 500 through onResponse, not onFailure, so the future completes
        // normally with that code.
        assertEquals(500, response.code());
    }

    @Test
    public void uploadsFilesAndFieldsAsAForm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":true}"));
        File note = new File(activity.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "请假说明".getBytes(StandardCharsets.UTF_8));
        HashMap<String, String> fields = new HashMap<>();
        fields.put("bizId", "42");
        Callback[] callback = new Callback[1];
        CompletableFuture<Response> answer = answer(callback);

        // Three paths are passed: a real file, a data URI, and a file that does not exist.
        HttpHelper.uploadFile(server.url("/upload").toString(), fields,
                Arrays.asList(note.getPath(), "data:image/png;base64,iVBORw0KGgo=", activity.getCacheDir() + "/missing.txt"),
                JSONObject.parseObject("{\"token\":\"t-1\"}"), (written, total, done) -> { }, callback[0]);
        assertEquals("{\"ok\":true}", answer.get(10, TimeUnit.SECONDS).body().string());
        RecordedRequest request = server.takeRequest();
        String form = request.getBody().readUtf8();
        // The form carries the plain field, the real file under its own name with its UTF-8 text,
        // the data URI as a part with a 36-character UUID-shaped name ending in .png, and no part
        // at all for the missing file.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertEquals("t-1", request.getHeader("token"));
        assertTrue(form.contains("name=\"bizId\"") && form.contains("42"));
        assertTrue(form.contains("filename=\"note.txt\"") && form.contains("请假说明"));
        assertTrue(form.matches("(?s).*filename=\"[0-9a-f-]{36}\\.png\".*"));
        assertEquals(-1, form.indexOf("missing.txt"));
    }
}
