/*
 * Drives the bottom share sheet for a file message and for an image message, and reads what
 * reaches WeChat through a proxy IWXAPI. wechat() puts that proxy into the WechatShare singleton,
 * and it records every sendReq. share() opens the sheet, taps the WeChat row and runs the main
 * looper after each step. The tests then check the recorded requests, or the toast shown when
 * WeChat is reported as missing.
 */
package cn.brimetec.chat.kit.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;

import testsupport.FileProviderRoots;

/** Sharing a chat file or image to WeChat from the bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class BottomShareDialogTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity and
     * starts with an empty list.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    private final List<BaseReq> sent = new ArrayList<>();

    /** WeChat as the SDK sees it on this device: installed or not; what the app sends it is kept. */
    private void wechat(boolean installed) {
        // The proxy answers isWXAppInstalled with the flag and records every request passed to
        // sendReq. Other methods return false for a boolean result, 0 for an int result and null
        // for anything else, so the common primitive results are not unboxed from null.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                            return installed;
                        case "sendReq":
                            sent.add((BaseReq) args[0]);
                            return true;
                        default:
                            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // Overwrites the private api field of the singleton, so the proxy from the most recent
        // call is the one in use.
        ReflectionHelpers.setField(WechatShare.getInstance(activity), "api", api);
    }

    private void share(IShareMessage message) {
        // The first idle lets the dialog fragment create and show its dialog. The second lets the
        // work started by the click finish before any assertions run.
        BottomShareDialog.newInstance().shareMessage(activity.getSupportFragmentManager(), message);
        shadowOf(Looper.getMainLooper()).idle();
        // The most recent dialog is the sheet that was just shown, so its WeChat row can be found
        // by id.
        Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechatLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsAFileThroughTheAppsProviderAndAnImageAsItsBytes() throws Exception {
        wechat(true);
        FileProviderRoots.forget();
        // A real file with a non-ASCII name and PDF header bytes, inside the app's files
        // directory, so the share can give it out through the app's provider.
        File contract = new File(activity.getFilesDir(), "合同.pdf");
        Files.write(contract.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        share(IShareMessage.FileMessageToShareMessage(
                new FileMessageContent("合同.pdf", contract.getPath(), "https://files.example/1"), "m1", activity));
        byte[] thumbnail = {1, 2, 3};
        share(IShareMessage.ImageMessageToShareMessage(new ImageMessageContent(null, "https://files.example/2", thumbnail), "m2"));

        // Both shares happen in one test, so the requests are recorded in order: the file first,
        // then the image.
        assertEquals(2, sent.size());
        SendMessageToWX.Req file = (SendMessageToWX.Req) sent.get(0);
        // The transaction is the type prefix plus the message id, so "m1" becomes "file_m1" and
        // "m2" below becomes "image_m2".
        assertEquals("file_m1", file.transaction);
        assertEquals(SendMessageToWX.Req.WXSceneSession, file.scene);
        assertEquals("合同.pdf", file.message.title);
        assertNotNull(file.message.thumbData);
        String uri = ((WXFileObject) file.message.mediaObject).filePath;
        // WeChat is given a content URI under the app's provider authority, not the file's own
        // path.
        assertTrue(uri, uri.startsWith("content://com.daldetec.app.essp.provider/"));
        SendMessageToWX.Req image = (SendMessageToWX.Req) sent.get(1);
        assertEquals("image_m2", image.transaction);
        // The image is sent as the thumbnail bytes carried in the message; the remote URL is not
        // used here.
        assertArrayEquals(thumbnail, ((WXImageObject) image.message.mediaObject).imageData);
    }

    @Test
    public void asksToInstallWeChatWhenItIsMissing() {
        wechat(false);
        share(IShareMessage.ImageMessageToShareMessage(new ImageMessageContent(null, "https://files.example/2", new byte[]{1}), "m3"));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // When WeChat is reported as missing, the tap ends with the toast and no request reaches
        // sendReq.
        assertEquals(0, sent.size());
    }
}
