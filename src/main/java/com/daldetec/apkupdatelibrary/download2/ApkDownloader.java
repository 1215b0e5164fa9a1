/*
 * Downloads an APK from a URL into a local file while a modal progress dialog tracks it.
 * startDownload shows the dialog and enqueues an OkHttp call whose interceptor and callback both
 * report to one DialogProgressListener. The callback hands a successful body to saveApk, which
 * streams it to disk on the OkHttp worker thread and posts finish or error tasks to the main
 * looper. The listener closes the flow by dismissing the dialog and then either passing apkPath to
 * the outer callback or showing a toast.
 */
package com.daldetec.apkupdatelibrary.download2;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.apkupdatelibrary.R;
import com.daldetec.baselibrary.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class ApkDownloader {

    /**
     * Package-private so DialogProgressListener and ErrorToast can reach the activity, outer
     * callback and path.
     */
    Activity activity;
    com.daldetec.apkupdatelibrary.DownloadListener2 callback;
    String apkPath;

    /**
     * Null until startDownload runs, which is why cancel checks it.
     */
    private Call call;
    private File apkFile;
    private String downloadUrl;


    public ApkDownloader(String apkPath, String downloadUrl, Activity activity, com.daldetec.apkupdatelibrary.DownloadListener2 callback) {
        this.apkPath = apkPath;
        this.apkFile = new File(apkPath);
        this.downloadUrl = downloadUrl;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Runs on the thread that delivered the response, so results are posted to the main looper. A
     * failed createNewFile is the one case where the error goes to the listener directly on this
     * thread.
     */
    final void saveApk(ResponseBody responseBody, DownloadListener2 listener) {
        LogUtils.d("开始保存安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        // A length of 0 counts as empty, while -1 (unknown length) still goes on to the copy loop.
        if (responseBody == null || responseBody.contentLength() == 0) {
            LogUtils.d("开始保存安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026responseBody为空");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ErrorTask(listener, new NullPointerException("安装包文件为空")));
            return;
        }
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        RandomAccessFile accessFile = null;
        byte[] buffer = new byte[2048];
        int length;
        try {
            inputStream = responseBody.byteStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            if (!apkFile.exists()) {
                LogUtils.d("开始保存安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026apkFile不存在");
                boolean newFile = apkFile.createNewFile();
                if (!newFile) {
                    listener.onError(new FileNotFoundException("安装包文件不存在"));
                    return;
                }
            }

            accessFile = new RandomAccessFile(apkFile, "rw");
            // Copies in 2048-byte chunks until read returns -1 at end of stream. An IOException
            // thrown mid-copy, including one caused by a cancelled call, lands in the catch below.
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                accessFile.write(buffer, 0, length);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FinishTask(listener));
            LogUtils.d("开始保存安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026成功");

        } catch (IOException e) {
            LogUtils.d("开始保存安装包\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026异常" + e.getMessage());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ErrorTask(listener, e));
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (accessFile != null) {
                    accessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        // Guards against a cancel before startDownload and against repeated taps. Cancelling makes
        // OkHttp fail the call with an IOException, which reaches onFailure or the copy's catch.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Must be called on the UI thread, since it inflates and shows the dialog. The negative button
     * cancels the call, and AlertDialog's default behaviour also dismisses the dialog.
     */
    public void startDownload() {
        //构建进度对话框
        View view = LayoutInflater.from(activity).inflate(R.layout.view_progress, null);
        ProgressBar progressBar = view.findViewById(R.id.pb_progress);
        TextView messageView = view.findViewById(R.id.txt_progress);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("正在更新")
                .setView(view)
                .setNegativeButton("取消下载", new CancelClickListener(this))
                .create();
        dialog.show();
        // Touches outside the dialog do not dismiss it, so the progress stays visible.
        dialog.setCanceledOnTouchOutside(false);

        //发起下载请求
        DialogProgressListener dialogListener = new DialogProgressListener(this, dialog, progressBar, messageView);
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        // A new client is built for each download. Each timeout is 20 seconds, and the read
        // timeout applies to every wait for data while the body streams.
        call = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(dialogListener))
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(request);
        call.enqueue(new DownloadCallback(this, dialogListener));

    }
}
