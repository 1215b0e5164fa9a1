/*
 * Carries an error to the listener when posted, so onError runs on the main looper.
 */
package com.daldetec.apkupdatelibrary.download2;

import java.io.Serializable;

public class ErrorTask implements Runnable, Serializable {
    private Throwable error;
    private DownloadListener2 listener;


    public ErrorTask(DownloadListener2 listener,Throwable error) {
        this.listener=listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.onError(error);
    }
}
