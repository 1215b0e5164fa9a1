/*
 * Hosts a web view as a Weex component and wires it to the page and the activity.
 * initComponentHostView builds the view, installs the JavaScript interface, link, chooser,
 * long-press and download handlers, and registers the local broadcast receiver; onActivityDestroy
 * and destroy undo that. fileCallback and photoUri are shared state between the file chooser, the
 * photo popup and onActivityResult, and each chooser request is answered once before both are
 * cleared. Page callbacks named by TSCallbackInterface are run through callPage.
 */
package com.daldetec.framework.extend.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.daldetec.baselibrary.view.TSWebView;
import com.daldetec.framework.R;
import com.daldetec.framework.handler.CustomSchemeProcessor;
import com.daldetec.framework.handler.DeeplinkHandler;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The page's web view ("tsWebView"): shows the page at "src". The page reaches native code through
 * TSCallbackInterface (postMessage becomes the Weex "message" event with "data"; save image, big
 * picture, invoices, invoice scan). Links go through DeeplinkHandler first (other apps, payment
 * pages, the invoice JS bridge, and this app's own tansunessp:// links, which become the
 * "interceptedMessage" event); the rest load here. WeChat's invoice and mini-program answers
 * (local broadcasts from WXEntryActivity) are handed to the page; the invoice scan answers at
 * request code 188. Long-pressing a picture offers to save it or see it large; downloads and
 * file inputs get their popups.
 */
public class TSWebViewComponent extends WXComponent<View> {

    /**
     * A result with this request code and RESULT_OK is handed to the page's scan-invoice callback
     * in onActivityResult.
     */
    static final int SCAN_REQUEST_CODE = 188;
    /**
     * Shared by the album pick and the camera capture; a non-null photoUri tells onActivityResult
     * the result is a capture.
     */
    private static final int FILE_REQUEST_CODE = 189;
    static final String ACTION_INVOICE = "com.daldetec.essp.wxinvoice";
    static final String ACTION_MINI_PROGRAM = "com.daldetec.essp.minifile";

    private TSWebView tsWebView;
    private TSCallbackInterface callbackInterface;
    private DeeplinkHandler deeplinkHandler;
    /**
     * Pending answer for the page's file input; it gets null on cancel and is cleared after each
     * answer, since WebView waits for that call before opening another chooser.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Set only while a camera capture is pending; the camera writes to this file and its result
     * carries no data Uri.
     */
    private Uri photoUri;
    private final BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_INVOICE.equals(intent.getAction())) {
                String invoiceList = intent.getStringExtra("invoiceList");
                MkBridgeHandler.callJSReturnInvoice(tsWebView.getWebView(), invoiceList);
                // An empty or absent invoiceList means failure, so the page callback gets errMsg
                // instead.
                callPage(callbackInterface.getInvoiceListCallbackMethod(), TextUtils.isEmpty(invoiceList) ? intent.getStringExtra("errMsg") : invoiceList);
            } else {
                // The filter holds only two actions, so anything not the invoice action is the
                // mini-program answer.
                Map<String, Object> event = new HashMap<>();
                event.put("miniInfo", intent.getStringExtra("miniInfo"));
                event.put("errMsg", intent.getStringExtra("errMsg"));
                fireEvent("miniProgramResult", event);
            }
        }
    };

    public TSWebViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public TSWebViewComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected View initComponentHostView(Context context) {
        // The host context must be an Activity: popups and startActivityForResult need it, and the
        // cast fails otherwise.
        Activity activity = (Activity) context;
        tsWebView = new TSWebView(context);
        WebView web = tsWebView.getWebView();
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        callbackInterface = new TSCallbackInterface(activity, tsWebView);
        // Posting runs fireEvent on the view's UI thread whatever thread the callback arrives on.
        callbackInterface.setOnCallbackListener(data -> web.post(() -> {
            Map<String, Object> event = new HashMap<>();
            event.put("data", data);
            fireEvent("message", event);
        }));
        // The page's script reaches this object as window.TSCallbackInterface.
        web.addJavascriptInterface(callbackInterface, "TSCallbackInterface");

        deeplinkHandler = new DeeplinkHandler(context);
        deeplinkHandler.registerProcessor(new CustomSchemeProcessor(this));
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the WebView's own load of the URL; false lets it load in
                // this view.
                return deeplinkHandler.handleUrl(request.getUrl().toString(), view, activity);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                tsWebView.pageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                tsWebView.pageFinished(url);
                if (MkBridgeHandler.isMeiKe(url)) {
                    MkBridgeHandler.init(view);
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Keeping the callback and returning true tells WebView the chooser is handled;
                // the answer comes later from the popup's dismiss listener or from
                // onActivityResult.
                fileCallback = callback;
                showPhotoMenu(activity);
                return true;
            }
        });
        web.setOnLongClickListener(v -> {
            WebView.HitTestResult hit = web.getHitTestResult();
            // Only images, plain or inside a link, get the menu, and getExtra is then the image's
            // URL; returning false for other targets keeps the default long-press behaviour.
            if (hit.getType() == WebView.HitTestResult.IMAGE_TYPE || hit.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                showImageMenu(activity, hit.getExtra());
                return true;
            }
            return false;
        });
        web.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                showDownload(activity, url, URLUtil.guessFileName(url, contentDisposition, mimeType), contentLength, mimeType));

        IntentFilter filter = new IntentFilter(ACTION_INVOICE);
        filter.addAction(ACTION_MINI_PROGRAM);
        // The local broadcast manager only delivers broadcasts sent within this app process; the
        // receiver is unregistered in onActivityDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(wechatReceiver, filter);
        return tsWebView.getView();
    }

    @WXComponentProp(name = "src")
    public void setUrl(String url) {
        // A src that arrives before the host view exists, or a null src, is ignored.
        if (tsWebView != null && url != null) {
            tsWebView.loadUrl(url);
        }
    }

    /** Calls the page's JavaScript function of that name with the text. */
    private void callPage(String function, String text) {
        if (function != null && !function.isEmpty()) {
            // JSON.toJSONString quotes and escapes the text, so function onScan with text 12 runs
            // onScan("12"), and a null text is passed as null.
            tsWebView.getWebView().evaluateJavascript(function + "(" + JSON.toJSONString(text) + ")", null);
        }
    }

    private PopupWindow popup(Activity activity, int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Every layout given to popup must contain cancelBtn; each popup spans the screen width at
        // the bottom of the activity window.
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> window.dismiss());
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return window;
    }

    private void showImageMenu(Activity activity, String image) {
        PopupWindow window = popup(activity, R.layout.popup_web_menu_view);
        window.getContentView().findViewById(R.id.saveBtn).setOnClickListener(v -> {
            window.dismiss();
            callbackInterface.saveImage(image);
        });
        window.getContentView().findViewById(R.id.identifyBtn).setOnClickListener(v -> {
            window.dismiss();
            callbackInterface.onImgClick(image);
        });
    }

    private void showPhotoMenu(Activity activity) {
        // A one-element array so the lambdas can change the flag; it tells the dismiss listener a
        // picker was started and will answer the callback instead.
        boolean[] picking = {false};
        PopupWindow window = popup(activity, R.layout.popup_web_photo_view);
        window.setOnDismissListener(() -> {
            // Dismissed without choosing: WebView gets null so the page's file input can be used
            // again.
            if (!picking[0] && fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        });
        window.getContentView().findViewById(R.id.albumBtn).setOnClickListener(v -> {
            // Set before dismiss so the dismiss listener sees a picker is on its way and leaves
            // the callback for onActivityResult.
            picking[0] = true;
            window.dismiss();
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), FILE_REQUEST_CODE);
        });
        window.getContentView().findViewById(R.id.takePhotoBtn).setOnClickListener(v -> {
            picking[0] = true;
            window.dismiss();
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException; the file in the cache directory is named by the
            // current time in milliseconds plus .jpg.
            photoUri = FileProvider.getUriForFile(activity, "com.daldetec.app.essp.provider",
                    new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg"));
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), FILE_REQUEST_CODE);
        });
    }

    private void showDownload(Activity activity, String url, String fileName, long length, String mimeType) {
        PopupWindow window = popup(activity, R.layout.popup_web_download_view);
        ((TextView) window.getContentView().findViewById(R.id.fileNameText)).setText(fileName);
        ((TextView) window.getContentView().findViewById(R.id.fileSizeText)).setText(
                length > 0 ? Formatter.formatFileSize(activity, length) : "");
        window.getContentView().findViewById(R.id.downloadBtn).setOnClickListener(v -> {
            window.dismiss();
            // DownloadManager does the transfer outside this page and keeps a notification after
            // completion; the file goes to the public Downloads folder under the guessed name.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setMimeType(mimeType)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            callPage(callbackInterface.getScanInvoiceCallbackMethod(), data.getStringExtra("data"));
        } else if (requestCode == FILE_REQUEST_CODE && fileCallback != null) {
            // Cancelled gives null; a pending capture gives photoUri, since the camera returns no
            // data Uri; otherwise the album's picked content Uri, or null when there is none.
            Uri picked = resultCode != Activity.RESULT_OK ? null : photoUri != null ? photoUri : data != null ? data.getData() : null;
            // Cleared so a later album pick is not taken for a capture.
            photoUri = null;
            // WebView receives either a one-element array or null, answering the chooser once.
            fileCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            fileCallback = null;
        }
    }

    @Override
    public void onActivityDestroy() {
        // Skips teardown when the host view was never created or destroy has already cleared it.
        if (tsWebView != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(wechatReceiver);
            tsWebView.destroy();
        }
    }

    @Override
    public void destroy() {
        // Tears down the web view before the base class releases the component; nulling tsWebView
        // makes later src updates be ignored.
        onActivityDestroy();
        tsWebView = null;
        super.destroy();
    }
}
