/*
 * Bridges a finished download back to the update module. Once the downloader reports a saved file,
 * it copies that file to the module's versioned save path, reports code 1 to JavaScript and opens
 * the installer.
 */
package com.daldetec.apkupdatelibrary;

import com.daldetec.apkupdatelibrary.download.ApkInstaller;
import com.daldetec.apkupdatelibrary.download.FileUtils2;

import java.io.File;

class ApkDownloadCallback implements DownloadListener2 {
    final ApkUpdateModule module;
    final File apkFile;

    ApkDownloadCallback(ApkUpdateModule apkUpdateModule, File file) {
        this.module = apkUpdateModule;
        this.apkFile = file;
    }

    @Override // com.daldetec.apkupdatelibrary.DownloadListener2
    public void onDownloadResult(String fileSavePaths) {
        // apkFile names the same path as module.mApkSavePath, so the copy's target is the file
        // being installed. If the copy fails, nothing is reported to JavaScript.
        if (FileUtils2.copyFile(fileSavePaths, this.module.mApkSavePath)) {
            this.module.resultCallBack(1, "下载成功正准备安装");
            ApkInstaller.installApk(this.module.mWXSDKInstance.getContext(), this.apkFile);
        }
    }
}
