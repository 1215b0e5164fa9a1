/*
 * Checks how pushes received through the Xiaomi receiver become notifications and activity starts.
 * A call invitation posts notification 1001 with two actions: an accept intent aimed at the app's
 * own package that carries the sender, and a decline whose pending intent leaves no notification.
 * A notification click starts the main screen as a new task, while content without the call
 * fields, or content that is not JSON, posts nothing.
 */
package com.daldetec.essp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.daldetec.essp.push.xiaomi.XiaoMiPlatformReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** An IM call pushed through the Xiaomi channel: the call notification, its accept and decline, and a notification click. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPushMessageHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This shadow of the system notification manager is read to count and inspect the
     * notifications posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private static MiPushMessage push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void aCallInvitationShowsAcceptAndDeclineAndDeclineCancelsIt() throws Exception {
        // The pass-through content is JSON whose pushData field is itself a JSON string.
        new XiaoMiPlatformReceiver().onReceivePassThroughMessage(app, push(
                "{\"pushMessageType\":1,\"convType\":0,\"target\":\"lisi\",\"sender\":\"lisi\",\"senderName\":\"李四\",\"pushData\":\"{}\"}"));

        // The call notification is posted under id 1001.
        Notification call = notifications.getNotification(1001);
        assertEquals("李四 邀请你进行通话", call.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, call.actions.length);
        Intent accept = null;
        Notification.Action decline = null;
        // The actions are told apart by their saved intents: the one with ACTION_MAIN is accept,
        // and the other is taken as decline.
        for (Notification.Action action : call.actions) {
            Intent intent = shadowOf(action.actionIntent).getSavedIntent();
            if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                accept = intent;
            } else {
                decline = action;
            }
        }
        assertEquals(app.getPackageName(), accept.getPackage());
        assertEquals("lisi", accept.getStringExtra("sender"));

        // Sending the decline's pending intent and running the main looper must leave no
        // notification posted.
        decline.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    @Test
    public void aClickOpensTheMainScreenAndABadPushShowsNothing() {
        new XiaoMiPlatformReceiver().onNotificationMessageClicked(app, push("{}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.daldetec.app.essp.main", opened.getAction());
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is checked on the started intent.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // JSON carrying only convType, and text that is not JSON at all, must both post nothing.
        new XiaoMiPlatformReceiver().onReceivePassThroughMessage(app, push("{\"convType\":0}"));
        new XiaoMiPlatformReceiver().onReceivePassThroughMessage(app, push("not json"));
        assertEquals(0, notifications.size());
    }
}
