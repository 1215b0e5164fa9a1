/*
 * Opens the photo browser through the Weex bridge module "tsPhotoBrows" on a Robolectric activity
 * and checks the dialog it shows, with a local MockWebServer serving the web pictures. Each test
 * starts the server before it runs and shuts it down after. open makes the bridge call and idles
 * the main looper, and page finds a pager child by its position tag. Downloads are awaited through
 * MainLooper until a toast appears.
 */
package com.daldetec.viewbigpicturelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.daldetec.viewbigpicturelibrary.core.ShowBigViewDialog;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import testsupport.MainLooper;

/** tsPhotoBrows: pictures paged with their counter, and one saved from the web into Pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShowBigPictureTest {

    /**
     * The body served for /site.png; the saved file must equal these bytes exactly.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /**
     * A new server per test instance, so each test gets its own port and base.
     */
    private final MockWebServer server = new MockWebServer();
    private String base;

    @Before
    public void servePictures() throws Exception {
        // Only /site.png is served. Every other path, such as /gone.png, gets a 404, which the
        // second test relies on to make the save fail.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/site.png".equals(request.getPath())
                        ? new MockResponse().setBody(new Buffer().write(PICTURE)) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        base = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ShowBigViewDialog open(String urls, int index) throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The arguments are a JSON array of the URL list, the start index and true. The looper is
        // idled after the call so the dialog is already showing when it is fetched.
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "tsPhotoBrows", "show", "[" + urls + "," + index + ",true]");
        shadowOf(Looper.getMainLooper()).idle();
        return (ShowBigViewDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The pager holds only some pages as children, so this looks for the one whose tag is the
     * Integer position and fails if that page was not created.
     */
    private static View page(ShowBigViewDialog dialog, int position) {
        ViewPager pager = dialog.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " not made");
    }

    @Test
    public void pagesThroughThePicturesAndSavesOne() throws Exception {
        ShowBigViewDialog dialog = open("[\"/sdcard/a.jpg\",\"" + base + "/site.png\",\"/sdcard/c.jpg\"]", 1);
        TextView counter = dialog.findViewById(R.id.tv);
        assertTrue(dialog.isShowing());
        // Start index 1 shows as "2/3": the counter is one-based over the three URLs.
        assertEquals("2/3", counter.getText().toString());

        dialog.viewPager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        // Page 2 is a local path, and the test expects no download button on it, while the web
        // picture on page 1 shows one.
        assertEquals(View.GONE, page(dialog, 2).findViewById(R.id.downloadBtn).getVisibility());
        dialog.viewPager.setCurrentItem(1);

        View download = page(dialog, 1).findViewById(R.id.downloadBtn);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The save finishes off the main thread, so the looper is run until the success toast
        // shows, or the test fails after about 10 s.
        MainLooper.idleUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must land in the public Pictures folder, named ts_ plus digits with
        // .jpg, and it must hold the served bytes unchanged.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("ts_\\d+\\.jpg"));
        assertTrue(java.util.Arrays.equals(PICTURE, Files.readAllBytes(saved[0].toPath())));
    }

    @Test
    public void reportsAPictureTheServerDoesNotHave() throws Exception {
        ShowBigViewDialog dialog = open("[\"" + base + "/gone.png\"]", 0);
        // With a single picture the counter is hidden rather than gone.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv).getVisibility());
        page(dialog, 0).findViewById(R.id.downloadBtn).performClick();
        // The server answers 404 for this path, so only the failure toast can end the wait.
        MainLooper.idleUntil(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
