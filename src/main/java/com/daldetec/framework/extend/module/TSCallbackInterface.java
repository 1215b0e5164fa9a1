/*
 * A bridge whose @JavascriptInterface methods are called by a page in TSWebView. It forwards raw
 * messages to an OnCallbackListener and saves images to the public Pictures collection. It also
 * shows tapped images in a full-screen viewer and starts either the WeChat invoice picker or a QR
 * scan activity. Image input is either an http(s) URL or a string with base64 data after its first
 * comma. URL downloads run on Executor.runIO, and the results are handled on the UI thread. The
 * invoice methods store the page's "callbackHandler" name in fields that are read back through the
 * getters once results arrive.
 */
package com.daldetec.framework.extend.module;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.baselibrary.view.TSWebView;
import com.daldetec.essp.common.core.Executor;
import com.daldetec.framework.utils.ImageUtils;
import com.daldetec.scancodelibrary.view.ScanQRCodeActivity;
import com.daldetec.viewbigpicturelibrary.core.ShowBigViewDialog;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述：js回调页面
 *
 */
class TSCallbackInterface {
    /**
     * postMessage calls this listener without a null check, so setOnCallbackListener must run
     * before the page sends any message.
     */
    private OnCallbackListener listener;

    /**
     * This stays empty until getInvoice stores the page's "callbackHandler" name;
     * scanInvoiceCallbackMethod below is filled the same way by scanInvoice.
     */
    private String invoiceListCallbackMethod = "";

    private String scanInvoiceCallbackMethod = "";

    /**
     * web视图
     */
    private TSWebView mWebView;

    /**
     * 上下文
     */
    private Activity activity;

    /**
     * An instance built this way has a null activity and web view, so every image and invoice
     * method would fail on it. Only postMessage can work.
     */
    public TSCallbackInterface() {
    }

    public TSCallbackInterface(Activity activity, TSWebView mWebView) {
        this.activity = activity;
        this.mWebView = mWebView;
    }

    /**
     * 页面其他结果主动回调h5页面
     *
     * @param str json数据
     */
    @JavascriptInterface
    public void postMessage(String str) {
        LogUtils.d("webView调用原生方法传值：" + str);
        // JavascriptInterface methods run on a WebView background thread, so the listener is
        // called off the UI thread.
        listener.onCallback(str);
    }

    @JavascriptInterface
    public void saveImage(String base64Data) {
        if (base64Data.startsWith("http://") || base64Data.startsWith("https://")) {
            Executor.runIO(() -> {
                // getBitmap returns null on any failure; saveBimap then shows the failure toast.
                Bitmap bitmap = getBitmap(base64Data);
                activity.runOnUiThread(() -> saveBimap(bitmap));
            });
        } else {
            String[] split = base64Data.split(",");
            if (split != null && split.length >= 2) {
                mWebView.setShowLoading(true);
                // The loading indicator is turned on before decoding. Decoding and the gallery
                // write both run inside this UI-thread task.
                activity.runOnUiThread(() -> {
                    Bitmap bitmap = decodeBase64Image(split[1]);
                    mWebView.setShowLoading(false);
                    saveBimap(bitmap);
                });
            }
        }
    }

    /** The bitmap in base64 text, or null when the text is not valid base64 or not an image. */
    private static Bitmap decodeBase64Image(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not a decodable image.
        try {
            byte[] imageByte = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageByte,0,imageByte.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveBimap(Bitmap bitmap) {
        // A null bitmap skips the gallery write and is reported with the same failure toast as a
        // failed save.
        Uri uri = bitmap != null ? saveBitmapToGallery(bitmap) : null;
        if (uri != null) {
            Toast.makeText(mWebView.getView().getContext(), "已保存图片到图库", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mWebView.getView().getContext(), "保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 点击图片返回回调
     *
     * @param src 图片路径
     */
    @JavascriptInterface
    public void onImgClick(String src) {
        LogUtils.d("webView点击图片方法回调传值：" + src);
        showBigPicture(src);
    }

    /**
     * 通过get请求下载网络图片
     * @param url 图片地址
     * @return 图片，失败返回 null
     */
    private Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Only a 200 response is decoded. Other status codes, a connect timeout after 5000 ms,
            // and any exception all leave the result null.
            if (conn.getResponseCode() == 200) {
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on success, on a non-200 response
            // and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 获取发票信息
     *
     * @param value js数据
     */
    @JavascriptInterface
    public void getInvoice(String value) {
        LogUtils.d("获取微信卡包传入参数：" + value);
        getWXInvoice(value);
    }

    /**
     * 扫描发票发票信息
     *
     * @param value js数据
     */
    @JavascriptInterface
    public void scanInvoice(String value) {
        LogUtils.d("扫描发票传入参数：" + value);
        JSONObject jsonObject = JSON.parseObject(value);
        // The handler name is stored before the scan starts. The scan result arrives in the
        // activity's onActivityResult with request code 188.
        scanInvoiceCallbackMethod = jsonObject.getString("callbackHandler");
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivityForResult(intent, 188);
    }

    /**
     * 获取发票回调方法
     *
     * @return 获取到的回调方法
     */
    public String getInvoiceListCallbackMethod() {
        // This returns an empty string until getInvoice has run.
        return invoiceListCallbackMethod;
    }

    /**
     * 获取扫描发票回调方法
     *
     * @return 获取到的回调方法
     */
    public String getScanInvoiceCallbackMethod() {
        return scanInvoiceCallbackMethod;
    }

    /**
     * 显示大图
     *
     * @param data 网络图片地址或 base64 图片数据
     */
    private void showBigPicture(String data) {
        // URLs go straight to the viewer. Base64 data is decoded and written to a cache file, and
        // the viewer is given that file's absolute path.
        if (data.startsWith("http://") || data.startsWith("https://")) {
            activity.runOnUiThread(() -> {
                String[] urls = new String[]{data};
                new ShowBigViewDialog(activity, urls, 0, false).show();
            });
        } else {
            String[] split = data.split(",");
            if (split != null && split.length >= 2) {
                mWebView.setShowLoading(true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = decodeBase64Image(split[1]);
                        // A bitmap that failed to decode and a failed cache write both lead to the
                        // "图片解析失败" toast below.
                        File file = bitmap != null ? saveBitmapToCache(bitmap) : null;
                        if (file != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.setShowLoading(false);
                                    String[] urls = new String[]{file.getAbsolutePath()};
                                    new ShowBigViewDialog(activity, urls, 0, false).show();
                                }
                            });
                        } else {
                            // Loading is turned off on the failure path too, so the indicator does
                            // not stay on screen.
                            mWebView.setShowLoading(false);
                            Toast.makeText(mWebView.getView().getContext(), "图片解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 保存 Bitmap 到公共图片目录，Android 10+ 不需要存储权限
     * 适用于需要长期保存、用户可在系统相册看到的场景
     *
     * @param bitmap 要保存的 Bitmap
     * @return 成功返回图片的 Uri，失败返回 null
     */
    private Uri saveBitmapToGallery(Bitmap bitmap) {
        // 准备图片的元数据
        ContentValues values = new ContentValues();
        // Names take the form "ts_" plus the current millisecond time plus ".jpg", so two saves in
        // the same millisecond would get the same display name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "ts_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // ⚠️ 关键：在 Android 10 (API 29) 及以上，需要指定存储路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the file goes to Pictures/TSDownload. On older versions no relative path
            // is set, and MediaStore chooses the location.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TSDownload");
            // 设置为 1，表示文件正在创建中
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        // 获取内容解析器
        ContentResolver resolver = activity.getContentResolver();
        // 插入一条新的图片记录
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // When insert returns null, nothing was created and null is returned.
        if (uri != null) {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    // 将 Bitmap 压缩并写入到流中
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        // Every failure after the insert deletes the new row, so no empty entry is
                        // left in the gallery.
                        resolver.delete(uri, null, null);
                        return null;
                    }
                } else {
                    resolver.delete(uri, null, null);
                    return null;
                }
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return null;
            }

            // 文件写入完成后，将状态更新为 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The values are cleared so the update changes only IS_PENDING. Setting it to 0
                // makes the finished image visible to other apps.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            return uri;
        }
        return null;
    }

    /**
     * 保存 Bitmap 到应用内部缓存目录
     * 适用于仅用于应用内临时显示的图片
     *
     * @param bitmap 要保存的 Bitmap
     * @return 成功返回图片的 File 对象，失败返回 null
     */
    private File saveBitmapToCache(Bitmap bitmap) {
        // 获取缓存目录
        File cacheDir = activity.getCacheDir();
        // 创建文件
        File bitmapFile = new File(cacheDir, "ts_" + System.currentTimeMillis() + ".jpg");

        // A false return from ImageUtils.save is mapped to a null file.
        boolean save = ImageUtils.save(bitmap, bitmapFile, Bitmap.CompressFormat.JPEG);
        if (save) {
            return bitmapFile;
        }
        return null;
    }

    /**
     * 获取微信卡包数据
     */
    private void getWXInvoice(String params) {
        JSONObject jsonObject = JSON.parseObject(params);
        // The handler name is stored before the request is sent, so it is already available when a
        // response arrives.
        invoiceListCallbackMethod = jsonObject.getString("callbackHandler");
        // The signing fields come from the page's "data" object and are copied into the request
        // unchanged.
        JSONObject getInvoiceObj = jsonObject.getJSONObject("data");
        String appid = getInvoiceObj.getString("appId");
        String noncestr = getInvoiceObj.getString("nonceStr");
        String timestamp = getInvoiceObj.getString("timestamp");
        String sign = getInvoiceObj.getString("cardSign");
        String signType = getInvoiceObj.getString("signType");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // registerApp runs before sendReq, as the SDK requires.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        ChooseCardFromWXCardPackage.Req req = new ChooseCardFromWXCardPackage.Req();
        req.appId = appid;
        // 只选择发票类型的卡券
        req.cardType = "INVOICE";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.signType = signType;
        req.cardSign = sign;
        // sendReq only dispatches the request; nothing in this method waits for the user's choice.
        iwxapi.sendReq(req);
    }

    /**
     * This is package-private, so only code in this package can install the listener that
     * postMessage depends on.
     */
    void setOnCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * onCallback receives the page's whole message string unchanged, even though the parameter is
     * named url.
     */
    public interface OnCallbackListener {
        /**
         * 接收h5页面传来的消息
         *
         * @param url 消息内容
         */
        void onCallback(String url);
    }
}
