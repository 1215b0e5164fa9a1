package com.daldetec.apkupdatelibrary.download2;

import android.app.Activity;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows a short toast for a download error on the UI thread.
 */
class ErrorToast implements Runnable {
    final DialogProgressListener dialogListener;
    final Throwable error;
    ErrorToast(DialogProgressListener dialogListener, Throwable error) {
        this.dialogListener = dialogListener;
        this.error = error;
    }

    @Override
    public void run() {
        String message;
        Activity context;
        // Every IOException, including HTTP status failures, shows one fixed text. Any other
        // throwable shows its own message, e.g. the NullPointerException text from saveApk for an
        // empty body.
        if (error instanceof IOException) {
            context = dialogListener.downloader.activity;
            message = "下载失败！";
        } else {
            context = dialogListener.downloader.activity;
            message = error.getMessage();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
