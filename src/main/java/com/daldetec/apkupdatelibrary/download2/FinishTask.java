/*
 * Carries completion to the listener when posted, so onFinish runs on the main looper.
 */
package com.daldetec.apkupdatelibrary.download2;

import java.io.Serializable;

public class FinishTask implements Runnable, Serializable {
    private DownloadListener2 listener;
    public FinishTask( DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFinish();
    }
}
