/*
 * Checks tsScreenShot as a module that captures a requested rectangle of the window and as a
 * component that captures its own host view. Each capture writes a JPEG under the external storage
 * screenshot folder and answers resultCode 1 with the file path. Shared helpers mount storage and
 * grant write permission, require exactly one answer, decode the saved file and compare colours
 * within a tolerance. An activity that has only been created and never shown answers resultCode 0.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import testsupport.PageCallback;
import testsupport.WeexPage;

/** tsScreenShot, as a module (an area of the screen) and as a component (its own view), saved as JPEG files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShotTest {

    @Before
    public void register() throws Exception {
    }

    private static Activity activityWithStorage(Activity activity) {
        // Mounted external storage and the write permission are set up before every capture,
        // because the answered file path is expected to lie in external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return activity;
    }

    private static Map<?, ?> onlyAnswer(PageCallback callback) {
        // Exactly one answer is required, and the answer list goes into the failure message so an
        // extra or missing answer is visible.
        assertEquals(callback.answers.toString(), 1, callback.answers.size());
        return (Map<?, ?>) callback.answers.get(0);
    }

    private static Bitmap savedImage(Map<?, ?> answer) {
        assertEquals(answer.toString(), 1, answer.get("resultCode"));
        String path = (String) ((Map<?, ?>) answer.get("data")).get("filePath");
        // The path must sit in the screenshot folder under external storage, and decodeFile reads
        // it back so the checks look at real pixels rather than only the path.
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/screenshot/"));
        return BitmapFactory.decodeFile(path);
    }

    private static void assertColour(int expected, int pixel) {
        // JPEG is lossy, so each colour channel may differ from the expected one by up to 23.
        // Alpha is not compared.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(expected) - Color.red(pixel)) < 24
                && Math.abs(Color.green(expected) - Color.green(pixel)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(pixel)) < 24);
    }

    @Test
    public void savesTheAskedAreaOfTheScreenTrimmedToItsEdge() {
        Activity activity = activityWithStorage(Robolectric.setupActivity(Activity.class));
        WXSDKInstance page = WeexPage.open(activity);
        // Painting the content view blue gives the captured area a known colour to look for.
        activity.findViewById(android.R.id.content).setBackgroundColor(Color.BLUE);
        // Running the main looper lets layout and drawing finish, so the decor view reports a real
        // width.
        shadowOf(Looper.getMainLooper()).idle();
        int screenWidth = activity.getWindow().getDecorView().getWidth();

        PageCallback callback = new PageCallback();
        // The rectangle starts 30 pixels from the right edge but asks for 100, overrunning the
        // screen by 70. It is trimmed to the edge, so for a screen width of 320, x is 290 and the
        // kept width is 320 − 290 = 30, giving the 30 by 40 image checked below.
        WXBridgeManager.callModuleMethod(page, "tsScreenShot", "screenShotWithParams",
                "[{\"x\":" + (screenWidth - 30) + ",\"y\":200,\"width\":100,\"height\":40}]", callback);
        Bitmap shot = savedImage(onlyAnswer(callback));
        assertEquals(30, shot.getWidth());
        assertEquals(40, shot.getHeight());
        // (15, 20) is the centre of the 30 by 40 image, away from any edge the compression could
        // blur.
        assertColour(Color.BLUE, shot.getPixel(15, 20));
    }

    @Test
    public void answersAFailureWhenTheScreenHasNotBeenDrawn() {
        // Only create() runs here, with no start, resume or visible step, so the window is never
        // drawn before the capture is asked for.
        Activity activity = activityWithStorage(Robolectric.buildActivity(Activity.class).create().get());
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "tsScreenShot", "screenShotWithParams", "[{}]", callback);
        assertEquals(0, onlyAnswer(callback).get("resultCode"));
    }

    @Test
    public void savesTheComponentsOwnView() {
        Activity activity = activityWithStorage(Robolectric.setupActivity(Activity.class));
        WXSDKInstance page = WeexPage.open(activity);
        // The component is created through the bridge under the ref shot, which is the ref
        // callComponentMethod later uses to reach it.
        View view = WXBridgeManager.createComponent(page, "tsScreenShot", "shot", Collections.emptyMap()).getHostView();
        // The fixed 80 by 50 layout size is what the saved image's width and height are checked
        // against.
        view.setLayoutParams(new FrameLayout.LayoutParams(80, 50));
        view.setBackgroundColor(Color.GREEN);
        shadowOf(Looper.getMainLooper()).idle();

        PageCallback callback = new PageCallback();
        WXBridgeManager.callComponentMethod(page, "shot", "screenShot", "[]", callback);
        // The main looper clock is advanced 100 ms before the answer is read, so work the
        // component posts to the main thread within that span runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap shot = savedImage(onlyAnswer(callback));
        assertEquals(80, shot.getWidth());
        assertEquals(50, shot.getHeight());
        assertColour(Color.GREEN, shot.getPixel(40, 25));
    }
}
