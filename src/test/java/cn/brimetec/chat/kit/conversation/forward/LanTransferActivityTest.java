/*
 * Tests LanTransferActivity, which serves local files over HTTP to other machines on the Wi-Fi
 * network. The Wi-Fi address is faked through Robolectric shadows, so the screen shows that
 * address with its port, while the test downloads over loopback on the same port. It checks the
 * links on the index page, the bytes of each download, and the progress and status text the screen
 * shows once the main looper runs its posted updates. A second test covers an empty file list.
 */
package cn.brimetec.chat.kit.conversation.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import cn.brimetec.chat.kit.R;

/** Sending files to a computer on the same Wi-Fi: the address, its QR code, and the files as download links. */
@RunWith(RobolectricTestRunner.class)
public class LanTransferActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a whole response body; try-with-resources closes the stream even if reading fails.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void servesEachFileAsADownloadLinkAtTheShownAddress() throws Exception {
        // the phone's Wi-Fi address as the screen shows it; the downloads below go over loopback
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.15"));
        // The screen takes the address it shows from this connection info, so the info must be set
        // before the activity is built.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        byte[] report = new byte[100_000];
        // A fixed seed gives the same 100,000 bytes on every run.
        new Random(7).nextBytes(report);
        File reportFile = new File(context.getCacheDir(), "report.bin");
        Files.write(reportFile.toPath(), report);
        File notes = new File(context.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "会议纪要".getBytes(StandardCharsets.UTF_8));
        ArrayList<TransferableFile> files = new ArrayList<>();
        // Each entry pairs a local path with the name offered for download, which may differ from
        // the file's own name.
        files.add(new TransferableFile(reportFile.getPath(), "季度报告.bin"));
        files.add(new TransferableFile(notes.getPath(), "notes.txt"));

        ActivityController<LanTransferActivity> controller =
                Robolectric.buildActivity(LanTransferActivity.class, LanTransferActivity.buildIntent(context, files)).setup();
        LanTransferActivity screen = controller.get();
        String url = ((TextView) screen.findViewById(R.id.urlTextView)).getText().toString();
        // Only the port varies: the shown URL is the shadowed address plus whatever port the
        // server bound.
        assertTrue(url, url.matches("http://192\\.0\\.2\\.15:\\d+"));
        assertNotNull(((ImageView) screen.findViewById(R.id.qrCodeImageView)).getDrawable());
        assertEquals("待传文件 2 个", ((TextView) screen.findViewById(R.id.fileCountTextView)).getText().toString());

        // The port is cut from the shown URL after its last colon and used again on 127.0.0.1.
        String local = "http://127.0.0.1:" + url.substring(url.lastIndexOf(':') + 1);
        String page = new String(get(local + "/"), StandardCharsets.UTF_8);
        // Each link is /files/ followed by the list index and the percent-encoded download name,
        // and the link text is the plain name.
        assertTrue(page, page.contains("<a href=\"/files/0/%E5%AD%A3%E5%BA%A6%E6%8A%A5%E5%91%8A.bin\">季度报告.bin</a>"));
        assertTrue(page, page.contains("<a href=\"/files/1/notes.txt\">notes.txt</a>"));
        // Each download must match its source file byte for byte.
        assertArrayEquals(report, get(local + "/files/0/%E5%AD%A3%E5%BA%A6%E6%8A%A5%E5%91%8A.bin"));
        assertArrayEquals("会议纪要".getBytes(StandardCharsets.UTF_8), get(local + "/files/1/notes.txt"));
        // Text updates wait on the main looper, so it runs before the views are read; progress
        // names the file served last, and status names the connected client's address.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送完成: notes.txt", ((TextView) screen.findViewById(R.id.progressTextView)).getText().toString());
        assertEquals("已有电脑连接: 127.0.0.1", ((TextView) screen.findViewById(R.id.statusTextView)).getText().toString());
        controller.destroy();
    }

    @Test
    public void closesWithNothingToSend() {
        // An empty list makes the screen finish during setup and show a toast.
        LanTransferActivity screen = Robolectric.buildActivity(LanTransferActivity.class,
                LanTransferActivity.buildIntent(context, new ArrayList<>())).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("没有可传输的本地文件", ShadowToast.getTextOfLatestToast());
    }
}
