/*
 * Shows the privacy consent dialog on a plain activity with two listeners that record "disagree"
 * and "agree", then checks its linked text, its buttons and the AgreementActivity screens its
 * links start. The two ClickableSpans in the content text each start AgreementActivity, with
 * AGREEMENT_TYPE 1 for the first link and 2 for the second. Those captured intents are then used
 * to build the activities, which choose their title and the page they load from that type. The
 * final order of the recorded clicks shows which button triggers which listener.
 */
package com.daldetec.framework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldetec.framework.AgreementActivity;
import com.daldetec.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The privacy consent dialog, and the agreement screens its two links open. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyProtocolDialogTest {

    @Test
    public void agreeAndDisagreeReachTheirListenersAndTheLinksOpenTheTwoAgreements() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> clicks = new ArrayList<>();
        // The constructor takes the disagree listener first and the agree listener second.
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(activity, v -> clicks.add("disagree"), v -> clicks.add("agree"));
        dialog.show();

        TextView content = dialog.findViewById(R.id.contentTxt);
        // Every ClickableSpan over the whole text, in text order.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The first span covers the service-agreement title including its brackets, which ties
        // links[0] to that agreement.
        assertEquals("《用户服务协议》", content.getText().subSequence(
                ((Spanned) content.getText()).getSpanStart(links[0]), ((Spanned) content.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        // getNextStartedActivity removes each intent as it is read, so reading right after each
        // click pairs the intent with its link.
        Intent service = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, service.getIntExtra(AgreementActivity.AGREEMENT_TYPE, -1));
        assertEquals(2, privacy.getIntExtra(AgreementActivity.AGREEMENT_TYPE, -1));

        dialog.findViewById(R.id.confirmBtn).performClick();
        // Confirm fires the agree listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
        // A second dialog is needed because the first one is already dismissed; its cancel button
        // fires the disagree listener.
        PrivacyProtocolDialog again = new PrivacyProtocolDialog(activity, v -> clicks.add("disagree"), v -> clicks.add("agree"));
        again.show();
        again.findViewById(R.id.cancelBtn).performClick();
        assertEquals(List.of("agree", "disagree"), clicks);

        // Building from the captured intent means the AGREEMENT_TYPE extra alone selects the title
        // and page.
        AgreementActivity serviceScreen = Robolectric.buildActivity(AgreementActivity.class, service).setup().get();
        assertEquals("用户服务协议", ((TextView) serviceScreen.findViewById(R.id.titleText)).getText().toString());
        assertEquals("https://essp.vendor.example/app/h5/userServiceAgreement.html",
                shadowOf((WebView) serviceScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        AgreementActivity privacyScreen = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        assertEquals("用户隐私协议", ((TextView) privacyScreen.findViewById(R.id.titleText)).getText().toString());
        assertEquals("https://essp.vendor.example/app/h5/privacyProtocol.html",
                shadowOf((WebView) privacyScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        serviceScreen.findViewById(R.id.backBtn).performClick();
        // The back button finishes the agreement screen.
        assertTrue(serviceScreen.isFinishing());
    }
}
