/*
 * Tests the QR scanning library: through the Weex bridge the scan call is refused and the scanner
 * component gets no host view, while the scan screen and the component's picture-file method
 * decode QR codes. frame builds NV21 preview bytes that the shadow camera feeds to the screen, and
 * the finished screen's result intent goes to the module, which answers the page with the decoded
 * text. decode calls the component's method for a file path and waits on the main looper for its
 * single answer. Native graphics mode gives Bitmap real pixels and real PNG encoding, which file
 * decoding needs.
 */
package com.daldetec.scancodelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;

import com.daldetec.scancodelibrary.view.ScanQRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import testsupport.MainLooper;
import testsupport.PageCallback;
import testsupport.WeexPage;

/** tsScanQRCode: refused by the licence; behind it, camera frames and picture files holding a QR code are decoded, others are not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRCodeTest {

    private static BitMatrix qr(String text, int size) throws Exception {
        // Encodes the text as a square QR bit matrix size pixels wide, where get(x, y) is true for
        // a dark module.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** A camera preview frame (NV21): the code drawn black on white in the middle, or a blank one. */
    private static byte[] frame(Camera camera, BitMatrix code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
        // pixels per channel, so width*height*3/2 bytes; a 640×480 preview would take 307200 +
        // 153600 = 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Every byte, chroma included, starts at 200, a light grey luma; left as is, this is the
        // blank frame.
        Arrays.fill(nv21, (byte) 200);
        if (code != null) {
            // Centres the code: a 640-wide preview and a 240-wide code give left = (640-240)/2 =
            // 200; the code must fit inside the preview or the index leaves its row or the array.
            int left = (size.width - code.getWidth()) / 2;
            int top = (size.height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Only luma bytes are written, row by row: dark modules become 0 and light
                    // ones 230.
                    nv21[(top + y) * size.width + left + x] = (byte) (code.get(x, y) ? 0 : 230);
                }
            }
        }
        return nv21;
    }

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = WeexPage.open(activity);
        PageCallback callback = new PageCallback();
        // Refusal shows three ways: no answer, no started screen, and a component without a host
        // view.
        WXBridgeManager.callModuleMethod(page, "tsScanQRCode", "scanQRCode", "[{}]", callback);
        assertTrue(callback.answers.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(WXBridgeManager.createComponent(page, "tsScanQRCode", "scanner", Collections.emptyMap()).getHostView());
    }

    @Test
    public void theScanScreenDecodesACameraFrameHoldingACode() throws Exception {
        // Camera permission is granted before the screen is built, so setup opens the camera and
        // starts the preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivity screen = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        Camera camera = screen.zxingView.cameraManager.camera;
        assertTrue(screen.zxingView.cameraManager.isPreviewing());

        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // The blank frame is decoded off the main looper; the looper runs until the view's
        // decoding flag clears, and the screen must then still be open.
        MainLooper.idleUntil(() -> !(Boolean) ReflectionHelpers.getField(screen.zxingView, "decoding"));
        assertFalse(screen.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame(camera, qr("ESSP-ASSET-00731", 240)));
        // A frame holding the code makes the screen finish with RESULT_OK and an intent carrying
        // the text.
        MainLooper.idleUntil(screen::isFinishing);
        Intent scanned = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the module that opened the screen answers the page with what it read
        ScanQRCodeModule module = (ScanQRCodeModule) new WXSDKInstance(Robolectric.setupActivity(Activity.class)).getModule("tsScanQRCode");
        PageCallback callback = new PageCallback();
        ReflectionHelpers.setField(module, "mJSCallback", callback);
        // Request code 199 with the screen's intent makes the module answer resultCode 1 and the
        // decoded text.
        module.onActivityResult(199, Activity.RESULT_OK, scanned);
        Map<?, ?> answer = (Map<?, ?>) callback.answers.get(0);
        assertEquals(1, answer.get("resultCode"));
        assertEquals("ESSP-ASSET-00731", ((Map<?, ?>) answer.get("data")).get("result"));
    }

    @Test
    public void decodesAPictureFileAndAnswersZeroForOneWithoutACode() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = WeexPage.open(activity);
        // The scanner component must exist on the page, under the ref scanner, before decode can
        // call its method.
        WXBridgeManager.createComponent(page, "tsScanQRCode", "scanner", Collections.emptyMap());

        BitMatrix code = qr("https://essp.example/asset/731", 300);
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffffffff);
        // The 300-pixel code is drawn 50 pixels in from each edge of a white 400-pixel bitmap,
        // leaving a white margin on every side.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    picture.setPixel(x + 50, y + 50, 0xff000000);
                }
            }
        }
        File withCode = new File(activity.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(withCode)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same bitmap erased to white again gives a picture with no code.
        picture.eraseColor(0xffffffff);
        File blank = new File(activity.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("https://essp.example/asset/731", ((Map<?, ?>) decode(page, withCode.getPath()).get("data")).get("result"));
        // A picture without a code answers resultCode 0; an empty path answers with its own
        // message.
        assertEquals(0, decode(page, blank.getPath()).get("resultCode"));
        assertEquals("图片路径为空", decode(page, "").get("resultMsg"));
    }

    private static Map<?, ?> decode(WXSDKInstance page, String path) throws InterruptedException {
        PageCallback callback = new PageCallback();
        // The path goes unescaped into the JSON argument array, so it must hold no quote or
        // backslash.
        WXBridgeManager.callComponentMethod(page, "scanner", "sanNativeQRCode", "[\"" + path + "\"]", callback);
        MainLooper.idleUntil(() -> !callback.answers.isEmpty());
        // One more idle lets any further posted answer arrive, so the size check catches a second
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callback.answers.size());
        return (Map<?, ?>) callback.answers.get(0);
    }
}
