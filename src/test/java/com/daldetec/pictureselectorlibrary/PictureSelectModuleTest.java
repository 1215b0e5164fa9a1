/*
 * Exercises the album module of the picture selector library: through the Weex bridge each pick
 * call and preview is refused, while past that gate its onActivityResult turns returned content
 * URIs into copies under the app's external files directory and answers the page with their paths.
 * A ContentProvider registered as the device gallery serves files written to the cache and records
 * which thread reads them. The picked helper wraps URIs into the ClipData a document picker
 * returns. setUp injects a PageCallback into the module so results can be answered without the
 * gated calls, and answeredPaths consumes one answer at a time.
 */
package com.daldetec.pictureselectorlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.luck.picture.lib.PictureSelectorActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import testsupport.DeviceProvider;
import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsAlbum: refused by the licence; behind it, picked images and videos come back as copies in the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectModuleTest {

    /** The device's gallery: content://gallery/<name> is a file it holds. */
    public static class Gallery extends DeviceProvider {
        /**
         * Set by openFile on whichever thread copies a file and read by the test thread, hence
         * volatile; it keeps only the last reader.
         */
        static volatile Thread readOn;

        static File dir() {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            readOn = Thread.currentThread();
            // Opens the matching cached file read-only; a name with no file behind it makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(new File(dir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private Activity activity;
    private PictureSelectModule module;
    private PageCallback callback;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        activity = Robolectric.setupActivity(Activity.class);
        // The cast exposes the module's result handling, which the tests call directly.
        module = (PictureSelectModule) new WXSDKInstance(activity).getModule("tsAlbum");
        callback = new PageCallback();
        // what each pick keeps right after the check
        ReflectionHelpers.setField(module, "callback", callback);
    }

    /**
     * Creates the gallery folder on first use and writes the content as UTF-8, overwriting any
     * earlier file of the same name.
     */
    private static Uri inGallery(String name, String content) throws Exception {
        Gallery.dir().mkdirs();
        Files.write(new File(Gallery.dir(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        return Uri.parse("content://gallery/" + name);
    }

    private static Intent picked(Uri... uris) {
        // ClipData is started from the first URI, so at least one must be given; the rest are
        // appended in order, the order the answered paths keep.
        ClipData clip = ClipData.newRawUri("picked", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private List<?> answeredPaths() {
        assertEquals(1, callback.answers.size());
        // The answer is removed, so a later call in the same test needs a fresh one; the whole
        // answer is the failure message.
        Map<?, ?> answer = (Map<?, ?>) callback.answers.remove(0);
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        return (List<?>) ((Map<?, ?>) answer.get("data")).get("paths");
    }

    private static String read(Object path) throws Exception {
        return new String(Files.readAllBytes(new File((String) path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void isRefusedWithoutALicence() {
        WXSDKInstance page = new WXSDKInstance(activity);
        PageCallback refused = new PageCallback();
        // Each argument is a JSON array holding one JSON string, the options object; none of the
        // three pick methods, nor preview, may answer or start an activity.
        for (String method : new String[]{"pick", "pickVideo", "pickAll"}) {
            WXBridgeManager.callModuleMethod(page, "tsAlbum", method, "[\"{\\\"limit\\\":3}\"]", refused);
        }
        WXBridgeManager.callModuleMethod(page, "tsAlbum", "preview", "[\"{\\\"files\\\":[\\\"/sdcard/a.jpg\\\"]}\"]", refused);
        assertTrue(refused.answers.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void copiesThePicturesTheDocumentPickerReturns() throws Exception {
        // With request code 1102 the module copies both picked files; the copy completes
        // asynchronously, so the main looper is run until an answer arrives.
        module.onActivityResult(1102, Activity.RESULT_OK, picked(inGallery("a.jpg", "picture a"), inGallery("b.jpg", "picture b")));
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        // large videos are copied off the main thread, which stays free to draw
        assertNotSame(Looper.getMainLooper().getThread(), Gallery.readOn);
        List<?> paths = answeredPaths();
        assertEquals(2, paths.size());
        // The first copy lands in the external files images folder under the gallery's display
        // name.
        assertEquals(new File(activity.getExternalFilesDir("images"), "a.jpg").getPath(), paths.get(0));
        assertEquals("picture b", read(paths.get(1)));
    }

    @Test
    public void picksVideosThroughThePlatformPicker() throws Exception {
        // as pickVideo goes on behind the check, with no camera asked for
        ReflectionHelpers.callInstanceMethod(module, "realPickVideo",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"limit\":2}"));
        // Invoking realPickVideo must have started the picker screen for a result.
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), selector.getComponent().getClassName());

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("video/*"), gallery);
        // Built from the intent the module started, so the picker runs with the module's options,
        // including the limit.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup().get();
        Intent platform = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("video/*", platform.getType());
        assertTrue(platform.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Three videos come back even though the limit is 2.
        shadowOf(picker).receiveResult(platform, Activity.RESULT_OK,
                picked(inGallery("v1.mp4", "video 1"), inGallery("v2.mp4", "video 2"), inGallery("v3.mp4", "video 3")));

        // 188 is the request code under which the module reads the picker's result.
        module.onActivityResult(188, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        List<?> paths = answeredPaths();
        // Only two paths come back: the limit of 2 drops the third pick, and the first pick stays
        // first.
        assertEquals(2, paths.size());
        assertEquals("video 1", read(paths.get(0)));
        // The second copy lands under the root external files directory rather than in the images
        // folder.
        assertTrue(((String) paths.get(1)).startsWith(activity.getExternalFilesDir(null).getPath()));
    }

    @Test
    public void aCancelAnswersFailureAndOtherRequestsAnswerNothing() {
        // Request code 0 is not one the module answers, so nothing comes back even with RESULT_OK.
        module.onActivityResult(0, Activity.RESULT_OK, new Intent());
        assertTrue(callback.answers.isEmpty());
        module.onActivityResult(188, Activity.RESULT_CANCELED, null);
        // A cancelled picker result under 188 answers resultCode 0.
        assertEquals(0, ((Map<?, ?>) callback.answers.get(0)).get("resultCode"));
    }
}
