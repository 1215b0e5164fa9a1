/*
 * Tests the tsHotUpdate module. A bridge call on an unlicensed page gets no answer and makes no
 * request. Behind that check, the tests call UpdateUtils.downloadUpdate directly with an
 * UpdateResultCallback around the module, after setting the module's activity, autoRefresh and
 * callback fields as hotUpgrade would. A MockWebServer serves a zip built in memory. A good
 * download answers resultCode 1, unpacks under files/assets, sets progress to 100, and then sends
 * the success broadcast limited to the app's package. A checksum mismatch or an HTTP 500 answers
 * with a message and sends no broadcast, and a mismatch leaves nothing unpacked.
 */
package com.daldetec.hotupdatelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsHotUpdate: refused by the licence; behind it, a bundle zip is downloaded, checked, unzipped and only then announced. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateTest {

    /**
     * A fresh server for each test instance; it is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private HotUpdateModule module;
    private PageCallback callback;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.setupActivity(Activity.class);
        module = new HotUpdateModule();
        module.activity = activity;
        // Set so the success broadcast's autoRefresh extra can be checked as true.
        module.autoRefresh = true;
        callback = new PageCallback();
        module.callback = callback;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static byte[] bundleZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // An explicit directory entry for dist/, unlike dist/pages/ below.
            zip.putNextEntry(new ZipEntry("dist/"));
            zip.putNextEntry(new ZipEntry("dist/index.js"));
            zip.write("// bundle 2.6.2".getBytes(StandardCharsets.UTF_8));
            // as most zip tools write it: no entry for the folder dist/pages/
            zip.putNextEntry(new ZipEntry("dist/pages/home.js"));
            zip.write("// home".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        // %032x pads to 32 hex digits and keeps the leading zeros BigInteger drops: a digest
        // starting with byte 0x0a gives "0a…", not "a…".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** As hotUpgrade hands on behind the check. */
    private Map<?, ?> update(String md5) throws InterruptedException {
        // The answer arrives after this call returns, so the main looper is run until the callback
        // has one, and then drained so anything posted after the answer also runs.
        UpdateUtils.downloadUpdate(activity, new UpdateResultCallback(module), server.url("/bundle.zip").toString(), md5);
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Each update gives exactly one answer, which is returned for the caller to inspect.
        assertEquals(1, callback.answers.size());
        return (Map<?, ?>) callback.answers.get(0);
    }

    private boolean announced() {
        // Scans every broadcast sent so far for the success action.
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if (HotUpdateModule.ACTION_HOT_UPDATE_SUCCESS.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        // The arguments are a JSON array with one object holding url and fileMd5; the page has no
        // licence.
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "tsHotUpdate", "hotUpgrade",
                "[{\"url\":\"" + server.url("/bundle.zip") + "\",\"fileMd5\":\"0\"}]", callback);
        assertTrue(callback.answers.isEmpty());
        // No answer and no request means the refusal happens before any download starts.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unzipsAGoodBundleAndThenAnnouncesIt() throws Exception {
        byte[] zip = bundleZip();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));

        // The checksum of the exact bytes served, so verification passes.
        Map<?, ?> answer = update(md5(zip));
        assertEquals(1, answer.get("resultCode"));
        File bundle = new File(activity.getFilesDir(), "assets/dist/index.js");
        assertEquals("// bundle 2.6.2", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        // The file in dist/pages/ is extracted even though the zip has no entry for its folder.
        assertTrue(new File(activity.getFilesDir(), "assets/dist/pages/home.js").exists());
        assertEquals(100, module.progress);
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(HotUpdateModule.ACTION_HOT_UPDATE_SUCCESS, broadcast.getAction());
        // The broadcast is limited to this app's own package.
        assertEquals(activity.getPackageName(), broadcast.getPackage());
        assertTrue(broadcast.getBooleanExtra("autoRefresh", false));
    }

    @Test
    public void rejectsATamperedBundleAndAServerErrorWithoutAnnouncing() throws Exception {
        byte[] zip = bundleZip();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        // A checksum of different bytes, so the downloaded zip fails verification.
        Map<?, ?> tampered = update(md5("another bundle".getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, tampered.get("resultCode"));
        assertEquals("安全校验失败，文件被篡改", tampered.get("resultMsg"));
        // A failed check leaves nothing unpacked.
        assertFalse(new File(activity.getFilesDir(), "assets/dist/index.js").exists());
        assertFalse(announced());

        // Cleared so that update()'s check for exactly one answer holds for the second download.
        callback.answers.clear();
        // A server error answers the download-failure message instead.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("文件下载失败", update(md5(zip)).get("resultMsg"));
        assertFalse(announced());
    }
}
