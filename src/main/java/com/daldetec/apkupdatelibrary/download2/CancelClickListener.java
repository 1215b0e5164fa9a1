/*
 * Connects the progress dialog's negative button to ApkDownloader.cancel, which aborts the
 * in-flight download call.
 */
package com.daldetec.apkupdatelibrary.download2;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final ApkDownloader downloader;
    CancelClickListener(ApkDownloader downloader) {
        this.downloader = downloader;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        downloader.cancel();
    }
}
