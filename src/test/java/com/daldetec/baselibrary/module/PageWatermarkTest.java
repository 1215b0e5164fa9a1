/*
 * Checks the tsPageWatermark bridge method and the WatermarkUtils singleton behind it. A bridge
 * call made without a licence answers nothing and leaves the layer's background unset. Configuring
 * the singleton directly and calling show paints a drawable as the layer's background, and
 * rendering that drawable shows red text in both halves of a page. Turning the flag off and
 * calling show again removes the background.
 */
package com.daldetec.baselibrary.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.daldetec.baselibrary.utils.WatermarkUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.PageCallback;

/** tsPageWatermark: refused by the licence; behind it, WatermarkUtils tiles the text over a page and takes it away again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageWatermarkTest {

    @After
    public void hide() {
        // WatermarkUtils is a process-wide singleton, so resetting the flag after each test keeps
        // a watermark shown by one test from carrying into the next.
        WatermarkUtils.getInstance().setShowWatermark(false);
    }

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PageCallback callback = new PageCallback();
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "tsPageWatermark", "watermark",
                "[{\"watermarkText\":\"内部资料\",\"isShow\":true}]", callback);

        // The refusal shows as no answer at all, and the show call that follows confirms the
        // bridge call did not switch the watermark on either.
        assertTrue(callback.answers.isEmpty());
        FrameLayout layer = WatermarkUtils.getInstance().init(activity);
        WatermarkUtils.getInstance().show(layer);
        assertNull(layer.getBackground());
    }

    @Test
    public void tilesTheTextOverThePageUntilHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout layer = WatermarkUtils.getInstance().init(activity);
        // Red text at size 20 makes the painted pixels easy to pick out of an otherwise
        // transparent page by their red and alpha channels.
        WatermarkUtils.getInstance().setText("内部资料").setTextColor(Color.RED).setTextSize(20).setShowWatermark(true);
        WatermarkUtils.getInstance().show(layer);

        Drawable watermark = layer.getBackground();
        assertNotNull(watermark);
        // The drawable is rendered onto a 300 by 400 bitmap so its pixels can be counted, which
        // needs the native graphics mode declared on the class.
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        watermark.setBounds(0, 0, 300, 400);
        watermark.draw(new Canvas(page));
        int top = 0;
        int bottom = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                // A pixel counts as text only when both red and alpha exceed 200, which leaves out
                // the transparent background and partly covered edge pixels.
                if (Color.red(page.getPixel(x, y)) > 200 && Color.alpha(page.getPixel(x, y)) > 200) {
                    // Splitting at y = 200 checks that the text is repeated down the page: a
                    // single line near the top would leave the bottom count at zero.
                    if (y < 200) {
                        top++;
                    } else {
                        bottom++;
                    }
                }
            }
        }
        assertTrue("text in both halves of the page: " + top + "/" + bottom, top > 50 && bottom > 50);

        // Clearing the flag and calling show again must take the background away, so show both
        // sets and removes the drawable depending on the flag.
        WatermarkUtils.getInstance().setShowWatermark(false);
        WatermarkUtils.getInstance().show(layer);
        assertNull(layer.getBackground());
    }
}
