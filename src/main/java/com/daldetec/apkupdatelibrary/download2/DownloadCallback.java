/*
 * Receives the OkHttp result on a worker thread and routes it to the listener or to
 * ApkDownloader.saveApk.
 */
package com.daldetec.apkupdatelibrary.download2;

import com.daldetec.baselibrary.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final ApkDownloader downloader;
    final DownloadListener2 listener;

    DownloadCallback(ApkDownloader downloader, DownloadListener2 listener) {
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.d("下载请求失败\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026" + e);
        listener.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        LogUtils.d("下载请求成功\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        // A non-2xx status such as 404 becomes IOException "HTTP 404". Closing the response
        // releases its connection, since the body is never read.
        if (!response.isSuccessful()) {
            listener.onError(new IOException("HTTP " + response.code()));
            response.close();
            return;
        }
        downloader.saveApk(response.body(), listener);
    }
}
