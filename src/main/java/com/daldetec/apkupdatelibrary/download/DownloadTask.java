/*
 * Prepares the download directory and starts an ApkDownloader that writes to a new,
 * timestamp-named file. The directory is created if it is missing, or emptied if it already
 * exists. The listener passed in is forwarded unchanged, so the downloader's result reaches the
 * caller directly.
 */
package com.daldetec.apkupdatelibrary.download;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.daldetec.apkupdatelibrary.DownloadListener2;
import com.daldetec.apkupdatelibrary.bean.ApkInfo;
import com.daldetec.apkupdatelibrary.download2.ApkDownloader;
import com.daldetec.baselibrary.utils.LogUtils;

import java.io.File;

/**
 * 文件下载工具类
 *
 */
public class DownloadTask {

    private ApkInfo apkInfo;
    private Activity activity;
    private DownloadListener2 callback;

    /**
     * @param apkInfo  要下载的地址；程序执行过程中自带存储路径。
     * @param activity Activity 用于弹窗显示Toast信息。
     * @param callback 下载文件完成回调，成功失败结果信息
     */
    public DownloadTask(ApkInfo apkInfo, Activity activity, DownloadListener2 callback) {
        this.apkInfo = apkInfo;
        this.activity = activity;
        this.callback = callback;
    }


    public void startDownload() {
        // Same directory that ApkUpdateModule uses for its versioned v_ file.
        String pathDir = Environment.getExternalStorageDirectory() + File.separator +
                activity.getPackageName() + File.separator + "downloadApk";

        File file = new File(pathDir);
        if (!file.exists()) {
            //不存在存放apk的文件路径则创建
            boolean success = file.mkdirs();
            // If the directory cannot be created, the user sees a toast and the listener is never
            // called.
            if (!success) {
                Toast.makeText(activity, "下载失败，无法创建文件存放目录，请检查权限", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            //如果存放apk的路径已存在则清空该路径
            if (file.listFiles() != null && (file.listFiles().length > 0)) {
                for (File temp : file.listFiles()) {
                    temp.delete();
                }
            }
        }

        // Example: a current time of 12345 ms gives downloadApk/12345.apk, so each run writes
        // under a new name.
        String downloadFilePath = pathDir + File.separator + System.currentTimeMillis() + ".apk";
        LogUtils.d("下载保存路径\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026" + downloadFilePath);
        ApkDownloader apkDownloader = new ApkDownloader(downloadFilePath, apkInfo.getUrl(), activity, callback);
        apkDownloader.startDownload();

    }

}
