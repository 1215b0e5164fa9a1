/*
 * Callback through which a finished download hands over the path of its saved file.
 */
package com.daldetec.apkupdatelibrary;

public interface DownloadListener2 {
    void onDownloadResult(String path);
}
