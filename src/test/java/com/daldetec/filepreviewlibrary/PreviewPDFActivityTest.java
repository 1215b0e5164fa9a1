/*
 * Starts PreviewPDFActivity with a pdf_param extra and plays the web view's callbacks by hand to
 * follow the screen's flow. It loads a bundled asset page and copies the page title into its title
 * view. Once the page has finished loading, it passes the parameter to setUrl as JavaScript, and
 * the back button finishes the activity. A second test checks how a JSON string parameter is
 * escaped, and that a parameter that cannot be parsed produces no script at all.
 */
package com.daldetec.filepreviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The PDF preview screen: the manifest, its layout (by the checked-in R id) and the page it drives. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPDFActivityTest {

    /**
     * Runs the activity through setup() with the extra in place, so the layout exists and the
     * first load has been issued before any test inspects it.
     */
    private static ActivityController<PreviewPDFActivity> open(String pdfParam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPDFActivity.class)
                .putExtra("pdf_param", pdfParam);
        return Robolectric.buildActivity(PreviewPDFActivity.class, intent).setup();
    }

    @Test
    public void showsThePreviewPageItsTitleAndHandsTheParameterToIt() {
        PreviewPDFActivity activity = open("{\"file\":\"contract.pdf\",\"page\":1}").get();
        WebView webView = activity.findViewById(R.id.webView);
        TextView title = activity.findViewById(R.id.title);
        ShadowWebView page = shadowOf(webView);
        assertEquals("file:///android_asset/pdf/showPdf.html", page.getLastLoadedUrl());

        // The shadow web view never fires its clients itself, so the title and page-finished
        // events are invoked directly; the script is evaluated only after onPageFinished.
        page.getWebChromeClient().onReceivedTitle(webView, "contract.pdf");
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());

        assertEquals("contract.pdf", title.getText().toString());
        assertEquals("javascript:setUrl({\"file\":\"contract.pdf\",\"page\":1})", page.getLastEvaluatedJavascript());
        ImageButton back = activity.findViewById(R.id.backBtn);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passesAStringParameterQuotedAndNoneThatIsNotJson() {
        PreviewPDFActivity activity = open("\"a');alert(1);//\"").get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        // The JSON string keeps its quotes and its slashes come back escaped as \/, so the quote
        // and comment marks inside the value stay within one JavaScript string literal.
        assertEquals("javascript:setUrl(\"a');alert(1);\\/\\/\")", page.getLastEvaluatedJavascript());

        PreviewPDFActivity broken = open("{\"url\":").get();
        WebView brokenView = broken.findViewById(R.id.webView);
        shadowOf(brokenView).getWebViewClient().onPageFinished(brokenView, "file:///android_asset/pdf/showPdf.html");
        // The truncated object does not parse, and nothing is evaluated: the raw text is not
        // passed on either.
        assertNull(shadowOf(brokenView).getLastEvaluatedJavascript());
    }
}
