/*
 * Shares local files with a computer on the same Wi-Fi by running a LanTransferServer and showing
 * its http address as text and as a QR code. The file list arrives as a parcelable extra built by
 * buildIntent and is checked in afterViews. The server is started only when a local IPv4 address
 * is found. Server events come back through serverCallback, which posts every text change onto the
 * UI thread. onDestroy stops the server and clears the keep-screen-on flag set when the page
 * opened.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

import com.king.zxing.util.CodeUtils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanTransferActivity extends WfcBaseActivity {
    public static Intent buildIntent(Context context, ArrayList<TransferableFile> files) {
        Intent intent = new Intent(context, LanTransferActivity.class);
        // The key "files" must match the one read in beforeViews, or the page receives no list and
        // closes.
        intent.putParcelableArrayListExtra("files", files);
        return intent;
    }

    TextView hintTextView;
    TextView urlTextView;
    TextView statusTextView;
    TextView progressTextView;
    TextView fileCountTextView;
    ImageView qrCodeImageView;

    private ArrayList<TransferableFile> files;
    private LanTransferServer server;
    private String transferUrl;

    /**
     * Each handler wraps its view update in runOnUiThread, so the server may call it from any
     * thread. onServerStopped leaves the screen as it is.
     */
    private final LanTransferServer.Callback serverCallback = new LanTransferServer.Callback() {
        @Override
        public void onClientConnected(String remoteAddress) {
            runOnUiThread(() -> statusTextView.setText("已有电脑连接: " + remoteAddress));
        }

        @Override
        public void onTransferStarted(TransferableFile file) {
            runOnUiThread(() -> progressTextView.setText("正在发送: " + file.getDisplayName()));
        }

        @Override
        public void onTransferProgress(TransferableFile file, long totalRead, long totalSize) {
            runOnUiThread(() -> progressTextView.setText("正在发送: " + file.getDisplayName() + "  " + formatProgress(totalRead, totalSize)));
        }

        @Override
        public void onTransferCompleted(TransferableFile file) {
            runOnUiThread(() -> progressTextView.setText("发送完成: " + file.getDisplayName()));
        }

        @Override
        public void onServerStopped() {
        }
    };

    @Override
    protected void beforeViews() {
        super.beforeViews();
        files = getIntent().getParcelableArrayListExtra("files");
    }

    @Override
    protected int contentLayout() {
        return R.layout.activity_lan_transfer;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        hintTextView = findViewById(R.id.hintTextView);
        urlTextView = findViewById(R.id.urlTextView);
        statusTextView = findViewById(R.id.statusTextView);
        progressTextView = findViewById(R.id.progressTextView);
        fileCountTextView = findViewById(R.id.fileCountTextView);
        qrCodeImageView = findViewById(R.id.qrCodeImageView);
        findViewById(R.id.copyUrlButton).setOnClickListener(v -> copyUrl());
    }

    @Override
    protected void afterViews() {
        setTitle("传文件到电脑");
        // A missing or empty list closes the page before any server is created, so onDestroy later
        // finds server null.
        if (files == null || files.isEmpty()) {
            Toast.makeText(this, "没有可传输的本地文件", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Keeps the display on for as long as the page is open; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fileCountTextView.setText("待传文件 " + files.size() + " 个");
        startTransferServer();
    }

    private void startTransferServer() {
        String ip = resolveLocalIp();
        // Without an address no URL can be built, so the server is not started. transferUrl stays
        // null, which makes copyUrl a no-op.
        if (TextUtils.isEmpty(ip)) {
            hintTextView.setText("未检测到当前 Wi-Fi 局域网地址，请连接 Wi-Fi 后重试");
            return;
        }
        try {
            server = new LanTransferServer(files, serverCallback);
            server.start();
            transferUrl = "http://" + ip + ":" + server.getPort();
            hintTextView.setText("请确保电脑与手机连接同一 Wi-Fi，然后在浏览器打开以下地址或扫码");
            urlTextView.setText(transferUrl);
            statusTextView.setText("局域网快传已开启，等待电脑连接");
            progressTextView.setText("点击电脑端文件即可直接下载");
            // Encodes the same URL shown in urlTextView as a 420-pixel QR code, so it can be
            // scanned instead of typed.
            Bitmap qrCodeBitmap = CodeUtils.createQRCode(transferUrl, 420, null);
            qrCodeImageView.setImageBitmap(qrCodeBitmap);
        } catch (IOException e) {
            hintTextView.setText("局域网快传启动失败，请稍后重试");
            statusTextView.setText("启动失败");
            progressTextView.setText(e.getMessage());
        }
    }

    private void copyUrl() {
        if (TextUtils.isEmpty(transferUrl)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("局域网快传地址", transferUrl));
            Toast.makeText(this, "地址已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the Wi-Fi connection info first, where an address of 0 means none is assigned, and
     * formats the int as a dotted IPv4 string. If that gives nothing or throws, it returns the
     * first IPv4 site-local address (10.x, 172.16–31.x or 192.168.x) on any interface that is up
     * and not loopback. It returns null when no such address exists or the interface list throws
     * SocketException.
     */
    private String resolveLocalIp() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            if (wifiManager != null && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getIpAddress() != 0) {
                return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            }
        } catch (Exception ignored) {
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return null;
    }

    /**
     * Returns a whole percentage rounded by %.0f: 512 of 2048 bytes gives 25%, and 1 of 3 gives
     * 33%. A size of 0 or less yields an empty string, which also avoids dividing by zero.
     */
    private String formatProgress(long totalRead, long totalSize) {
        if (totalSize <= 0) {
            return "";
        }
        double percent = (totalRead * 100D) / totalSize;
        return String.format(Locale.US, "%.0f%%", percent);
    }

    @Override
    protected void onDestroy() {
        // server stays null when no IP was found or the file list was empty, so stop() is only
        // called on a server that was created.
        if (server != null) {
            server.stop();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
