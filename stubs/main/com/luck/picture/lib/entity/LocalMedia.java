/* Stand-in for PictureSelector 2.x (not served; see PictureSelector): one picked file, with its compressed copy if one was made. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private int position;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Cropping is not offered here (the platform has no crop screen), so nothing is ever cut. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
