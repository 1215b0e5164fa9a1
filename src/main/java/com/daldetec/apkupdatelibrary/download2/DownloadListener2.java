package com.daldetec.apkupdatelibrary.download2;

/**
 * 下载监听器
 */
public interface DownloadListener2 {
    //下载进度
    void onProgress(int progress);

    //下载完成
    void onFinish();

    //错误
    void onError(Throwable t);
}
