/*
 * Covers the tsApkUpdate module and its download path. A startUpdateApp call made through the
 * bridge is refused and no request is made. download() skips the bridge, sets the module's save
 * path and runs a DownloadTask against a MockWebServer. The tests check the progress dialog, the
 * bytes saved under the version file name, the install intent through the versionProvider
 * authority, and the error toast with no file when the server returns 500.
 */
package com.daldetec.apkupdatelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.daldetec.apkupdatelibrary.bean.ApkInfo;
import com.daldetec.apkupdatelibrary.download.DownloadTask;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import testsupport.FileProviderRoots;
import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsApkUpdate: refused by the licence; behind it, the installer is downloaded with progress, kept under its version and handed to the system installer. */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest {

    /**
     * Started in setUp and shut down in tearDown, so each test has its own server and request
     * count.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.setupActivity(Activity.class);
        page = new WXSDKInstance(activity);
        FileProviderRoots.forget();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The file name is built from the same version "2.7.0" that download() gives to ApkInfo.
     */
    private File versionFile() {
        return new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/downloadApk/v_2.7.0.apk");
    }

    /** As startUpdateApp hands on behind the check and the storage permission. */
    private void download() {
        // The module comes from the page, so its save path and the file given to
        // ApkDownloadCallback point at the same version file.
        ApkUpdateModule module = (ApkUpdateModule) page.getModule("tsApkUpdate");
        module.mApkSavePath = versionFile().getPath();
        new DownloadTask(new ApkInfo("2.7.0", server.url("/essp.apk").toString()), activity,
                new ApkDownloadCallback(module, versionFile())).startDownload();
    }

    @Test
    public void isRefusedWithoutALicence() {
        PageCallback callback = new PageCallback();
        // The bridge arguments are a JSON array holding one object with url and versionName. The
        // refusal shows as no answer in the callback and zero requests on the server.
        WXBridgeManager.callModuleMethod(page, "tsApkUpdate", "startUpdateApp",
                "[{\"url\":\"" + server.url("/essp.apk") + "\",\"versionName\":\"2.7.0\"}]", callback);
        assertTrue(callback.answers.isEmpty());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void downloadsWithProgressKeepsTheVersionAndOpensTheInstaller() throws Exception {
        // 300 000 bytes sent with a known length, so the progress bar can reach 100 by the end.
        byte[] apk = new byte[300_000];
        Arrays.fill(apk, (byte) 7);
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));

        download();
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.pb_progress);
        // Runs the main looper until the install activity has been started, which happens only
        // after the download completes.
        MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(100, bar.getProgress());
        assertFalse(progress.isShowing());
        assertArrayEquals(apk, Files.readAllBytes(versionFile().toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI comes from the app's versionProvider, and the read-grant flag lets the installer
        // open it.
        assertEquals(activity.getPackageName() + ".versionProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aChunkedDownloadWithoutALengthOpensTheInstallerToo() throws Exception {
        byte[] apk = new byte[50_000];
        Arrays.fill(apk, (byte) 9);
        // A chunked body in 4096-byte chunks has no Content-Length, and the download must still
        // save every byte and reach the installer.
        server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(apk), 4096));
        download();
        MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(apk, Files.readAllBytes(versionFile().toPath()));
    }

    @Test
    public void aServerErrorIsNoInstaller() throws Exception {
        // A 500 response with an HTML body must end in the failure toast, leave no version file
        // and start no activity.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>busy</html>"));
        download();
        MainLooper.idleUntil(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(versionFile().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
