/*
 * Converts download byte counts into a whole percentage and hands it to the owning
 * HotUpdateModule's main-thread handler as message 3.
 */
package com.daldetec.hotupdatelibrary;

import c.t.obf.hotupdate.ProgressListener;

public final class DownloadProgressListener implements ProgressListener {
    public final UpdateUtils.UpdateCallback callback;

    @Override
    public final void onProgress(long currentLength, long totalLength) {
        // A non-positive total, such as an unknown length, is skipped, which also avoids dividing
        // by zero.
        if (callback != null && totalLength > 0) {
            int temp = (int) (currentLength * 100 / totalLength);
            // For example, 512 of 2048 bytes gives 25; 100 itself is never posted, so the shown
            // text tops out at 99 until the dialog closes.
            if (temp < 100) {
                HotUpdateModule module = ((UpdateResultCallback) callback).module;
                module.progress = temp;
                module.handler.obtainMessage(3).sendToTarget();
            }
        }
    }

    public DownloadProgressListener(UpdateResultCallback callback) {
        this.callback = callback;
    }
}
