/*
 * Tests ComplaintActivity against GatewayStubServer. setUp points TSAppService at the server's
 * gateway and stores an app token issued by that server, so the screen's filing request is
 * accepted as that user. describe drives the three-step flow through the real dialogs: the
 * category row, the reason list, then the description dialog. The test first sends a description
 * that is too short, then a valid one, and reads back what the server recorded.
 */
package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldetec.app.essp.TSAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.utils.KeyStoreUtil;
import stubserver.GatewayStubServer;
import testsupport.MainLooper;

/** A complaint about a chat: category, reason and description, filed with the app server. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    private GatewayStubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInAgainstTheStandInServer() throws Exception {
        server = new GatewayStubServer();
        TSAppService.APP_SERVER_ADDRESS = server.gateway();
        // the app token a sign-in keeps (LoginViewModel.saveLoginInfo), issued by the server
        KeyStoreUtil.saveData(context, "app_token", server.issueAppToken("zhangsan"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string exactly, and
     * returns the first match in child order or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MaterialDialog describe(ComplaintActivity screen, String description) {
        screen.findViewById(R.id.fraudLayout).performClick();
        // The reason list is whichever dialog opened last, so these steps must run in this order
        // with no other dialog opening in between.
        Dialog reasons = ShadowDialog.getLatestDialog();
        withText(reasons.getWindow().getDecorView(), "金融诈骗").performClick();
        // Picking a reason opens the description dialog, which then becomes the latest dialog.
        MaterialDialog describe = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) describe.findViewById(R.id.etDescription)).setText(description);
        describe.getActionButton(DialogAction.POSITIVE).performClick();
        return describe;
    }

    @Test
    public void filesTheChosenReasonWithItsDescriptionAndRefusesAShortOne() throws Exception {
        ConversationInfo chat = new ConversationInfo();
        chat.conversation = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        Intent intent = new Intent(context, ComplaintActivity.class).putExtra(ComplaintActivity.EXTRA_CONVERSATION_INFO, chat);
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();

        // A three-character description is refused with a toast and nothing reaches the server;
        // the second attempt starts again on the same screen from the category row.
        describe(screen, "太短了");
        assertEquals("描述内容至少5个字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.complaints().size());

        describe(screen, "冒充银行客服索要验证码");
        // Filing is asynchronous, so the main looper runs until the screen finishes itself after
        // success.
        MainLooper.idleUntil(screen::isFinishing);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Map<String, String> filed = server.complaints().get(0);
        assertEquals("zhangsan", filed.get("user"));
        // The fraud category is sent as type "1", with the chosen reason as the sub type and the
        // conversation target as the target id; the description joins the page, category, reason,
        // target and typed text on separate lines.
        assertEquals("1", filed.get("complaintType"));
        assertEquals("金融诈骗", filed.get("subType"));
        assertEquals("lisi", filed.get("targetId"));
        assertEquals("来自聊天投诉页面：【欺诈】- 金融诈骗\n投诉对象: 用户: lisi\n详细描述: 冒充银行客服索要验证码", filed.get("description"));
    }
}
