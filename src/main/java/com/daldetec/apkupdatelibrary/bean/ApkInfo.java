/*
 * Serializable pair of the version name and the download URL for one APK, used to name the saved
 * file and to start the download.
 */
package com.daldetec.apkupdatelibrary.bean;

import java.io.Serializable;

/**
 * 包信息
 *
 */
public class ApkInfo implements Serializable {
    private String versionName;
    private String url;

    public ApkInfo(String versionName, String url) {
        this.versionName = versionName;
        this.url = url;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
