/*
 * Drives the tsFilepreview module and the tsFilepreviewComponent through the Weex bridge under
 * Robolectric and checks what each leaves behind. The module's preview call must start
 * PreviewPDFActivity, carrying its argument object as the pdf_param extra. A component created on
 * an opened page must come back with no host view.
 */
package com.daldetec.filepreviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import testsupport.WeexPage;

/** tsFilepreview opens the preview screen with the page's parameter; the preview component is refused by the licence. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest {

    @Test
    public void opensThePreviewScreenWithTheParameter() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The argument array holds one object, and the test expects to get that same object back
        // as compact JSON text in the started intent.
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "tsFilepreview", "preview",
                "[{\"url\":\"https://files.example/contract.pdf\"}]");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPDFActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"url\":\"https://files.example/contract.pdf\"}", started.getStringExtra("pdf_param"));
    }

    @Test
    public void componentShowsNothingWithoutALicence() throws Exception {
        // WeexPage.open gives a page that components can be created on, so the null host view
        // below can only come from the component itself.
        WXSDKInstance page = WeexPage.open(Robolectric.setupActivity(Activity.class));
        assertNull(WXBridgeManager.createComponent(page, "tsFilepreviewComponent", "preview",
                Collections.singletonMap("param", "{\"url\":\"a.pdf\"}")).getHostView());
    }
}
