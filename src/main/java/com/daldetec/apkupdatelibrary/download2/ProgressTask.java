package com.daldetec.apkupdatelibrary.download2;

import java.io.Serializable;

public class ProgressTask implements Runnable, Serializable {

    private long total;
    private long current;
    private DownloadListener2 listener;


    /**
     * Values are captured at post time, so later reads do not change what this task reports.
     */
    public ProgressTask(long total, long current, DownloadListener2 listener) {
        this.total = total;
        this.current = current;
        this.listener = listener;
    }

    @Override
    public void run() {

        // Skips unknown (-1) or zero totals. The product is computed in long before dividing, e.g.
        // 512000 of 2048000 gives 25.
        if (total > 0) {
            listener.onProgress((int) (current * 100 / total));
        }
    }
}
