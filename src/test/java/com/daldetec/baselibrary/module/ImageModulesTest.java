/*
 * Exercises tsImageCompress and tsWatermark through the Weex bridge on PNG files written to the
 * cache directory. Native graphics mode is used so that bitmaps are really encoded and decoded.
 * call() waits for the first callback and then sleeps, giving an unwanted second answer time to
 * arrive; onlyAnswer() then insists on exactly one answer, and path() asserts success and returns
 * the new image's path. Noisy PNGs are large enough to need compressing. Plain white images let
 * the watermark's red pixels be counted by region.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Random;

import testsupport.MainLooper;
import testsupport.PageCallback;

/** tsImageCompress and tsWatermark: a page's local image made smaller, or marked with text, as a new JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageModulesTest {

    private Activity activity;
    private WXSDKInstance page;

    @Before
    public void openPage() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = new WXSDKInstance(activity);
    }

    private PageCallback call(String module, String method, String params) throws InterruptedException {
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(page, module, method, "[" + params + "]", callback);
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        // A module that answers twice may send its second answer a little later, and this pause
        // lets it land before onlyAnswer counts.
        Thread.sleep(200);
        return callback;
    }

    private static Map<?, ?> onlyAnswer(PageCallback callback) {
        // The list of answers is the failure message, so a double answer shows both.
        assertEquals(callback.answers.toString(), 1, callback.answers.size());
        return (Map<?, ?>) callback.answers.get(0);
    }

    private static String path(Map<?, ?> answer) {
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        return (String) ((Map<?, ?>) answer.get("data")).get("path");
    }

    private File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File noisyPng(String name, int size) throws Exception {
        // A fixed seed keeps the noise, and therefore the PNG's size, the same on every run.
        Random random = new Random(7);
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // Fully opaque random colours barely compress: 700 × 700 × 3 bytes is about 1.47 MB of
            // colour data, which is why the photo exceeds 1 MB.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return png(name, Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void compressesToASmallerJpegAndKeepsAnImageUnderTheMinimum() throws Exception {
        File photo = noisyPng("photo.png", 700);
        assertTrue(photo.length() > 1024 * 1024);

        // The compressed image must land under the imgs/images folder on external storage.
        String compressed = path(onlyAnswer(call("tsImageCompress", "compressImage", "{\"path\":\"" + photo + "\",\"quality\":50}")));
        assertTrue(compressed.startsWith(Environment.getExternalStorageDirectory() + "/imgs/images/"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The 700-pixel-wide source comes back 350 wide, so the module halves its width.
        assertEquals(350, bounds.outWidth);
        // Even after halving the width, the JPEG must still be under half the PNG's bytes.
        assertTrue(new File(compressed).length() < photo.length() / 2);

        File small = noisyPng("small.png", 60);
        // A 60 × 60 noise PNG is treated as small enough for minCompressSize 500, so the original
        // path comes back with its own message.
        Map<?, ?> kept = onlyAnswer(call("tsImageCompress", "compressImage", "{\"path\":\"" + small + "\",\"minCompressSize\":500}"));
        assertEquals(small.getAbsolutePath(), path(kept));
        assertEquals("不需要压缩了", kept.get("resultMsg"));
    }

    @Test
    public void compressAnswersOnceForPathsThatAreNoImages() throws Exception {
        // An empty path, a missing file and a directory each get exactly one answer.
        assertEquals("图片路径错误", onlyAnswer(call("tsImageCompress", "compressImage", "{\"path\":\"\"}")).get("resultMsg"));
        assertEquals("图片不存在", onlyAnswer(call("tsImageCompress", "compressImage",
                "{\"path\":\"" + activity.getCacheDir() + "/gone.jpg\"}")).get("resultMsg"));
        File folder = new File(activity.getCacheDir(), "album.jpg");
        // A directory named like a JPEG exists on disk but holds no image, so the answer must be
        // resultCode 0.
        assertTrue(folder.mkdirs());
        assertEquals(0, onlyAnswer(call("tsImageCompress", "compressImage", "{\"path\":\"" + folder + "\",\"minCompressSize\":500}")).get("resultCode"));
    }

    @Test
    public void drawsTheWatermarkInItsColourWhereAsked() throws Exception {
        Bitmap white = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File photo = png("site.png", white);

        // With RIGHT_BOTTOM and red text, the drawing must stay in the lower-right part of the
        // white image.
        String marked = path(onlyAnswer(call("tsWatermark", "createWatermark",
                "{\"path\":\"" + photo + "\",\"watermark\":\"内部资料 2026-12-16\",\"textColor\":\"#FF0000\",\"direction\":\"RIGHT_BOTTOM\"}")));
        Bitmap result = BitmapFactory.decodeFile(marked);
        assertEquals(400, result.getWidth());
        // More than 20 strongly red pixels in the lower-right 200 × 150 quarter show the text was
        // drawn there in the requested colour.
        assertTrue("red text at the bottom right", redPixels(result, 200, 150, 400, 300) > 20);
        // The upper-left quarter must have none, which shows the text did not spread across the
        // image.
        assertEquals("nothing at the top left", 0, redPixels(result, 0, 0, 200, 150));
    }

    /**
     * Counts pixels in [left, right) × [top, bottom) whose red is above 180 while green and blue
     * are below 120; white (255, 255, 255) never matches.
     */
    private static int redPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 180 && Color.green(pixel) < 120 && Color.blue(pixel) < 120) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void watermarkRefusesMissingImageOrTextAndAnswersOnceWhenItCannotSave() throws Exception {
        Bitmap white = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File photo = png("small.png", white);
        // An empty parameter object, a missing image and empty text each get their own message and
        // a single answer.
        assertEquals("参数异常", onlyAnswer(call("tsWatermark", "createWatermark", "{}")).get("resultMsg"));
        assertEquals("图片本地路径不存在", onlyAnswer(call("tsWatermark", "createWatermark",
                "{\"path\":\"" + activity.getCacheDir() + "/gone.png\",\"watermark\":\"x\"}")).get("resultMsg"));
        assertEquals("水印内容不存在", onlyAnswer(call("tsWatermark", "createWatermark",
                "{\"path\":\"" + photo + "\",\"watermark\":\"\"}")).get("resultMsg"));

        // where the images folder should be, a file stands
        File imgs = new File(Environment.getExternalStorageDirectory(), "imgs");
        // The parent may already exist, so either creating it or finding it as a directory is
        // accepted.
        assertTrue(imgs.getParentFile().mkdirs() || imgs.getParentFile().isDirectory());
        // With a plain file named imgs in place, no images folder can be created beneath it, so
        // saving must fail and be reported exactly once.
        assertTrue(imgs.createNewFile());
        Map<?, ?> failed = onlyAnswer(call("tsWatermark", "createWatermark", "{\"path\":\"" + photo + "\",\"watermark\":\"x\"}"));
        assertNotEquals(1, failed.get("resultCode"));
        assertEquals("失败", failed.get("resultMsg"));
    }
}
