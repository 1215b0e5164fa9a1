package com.daldetec.apkupdatelibrary.download2;

import android.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Receives download events and reflects them in the dialog and the outer callback.
 */
class DialogProgressListener implements DownloadListener2 {

    final ApkDownloader downloader;
    final AlertDialog dialog;
    final ProgressBar progressBar;
    final TextView messageView;

    DialogProgressListener(ApkDownloader downloader, AlertDialog dialog, ProgressBar progressBar, TextView messageView) {
        this.downloader = downloader;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    /**
     * The dialog is dismissed first; the toast text is chosen by ErrorToast on the UI thread.
     */
    @Override
    public void onError(Throwable t) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        downloader.activity.runOnUiThread(new ErrorToast(this, t));
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        downloader.callback.onDownloadResult(downloader.apkPath);
    }

    @Override
    public void onProgress(int progress) {
        if (dialog.isShowing()) {
            progressBar.setProgress(progress);
            messageView.setText(String.format(Locale.CHINESE, "%d/100", progress));
        }
    }
}
