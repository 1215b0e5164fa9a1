/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.*, com.baidu.idl.facelive.*), which no
 * registry serves. It keeps the SDK's licence check: init answers 1000 only when the licence and
 * key files it is given are among the app's assets (none ship), else an error. Face collection
 * drives the camera and a liveness screen, a device that can't be had here: collecting answers a
 * cancel.
 */
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FaceServiceManager {

    public static final int INIT_SUCCESS = 1000;
    public static final int LICENSE_MISSING = -1;

    private static final FaceServiceManager INSTANCE = new FaceServiceManager();
    private boolean initialized;

    public static FaceServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String licenseKey, String licenseFileName, String keyFileName, FaceInitCallback callback) {
        initialized = hasAsset(context, licenseFileName) && hasAsset(context, keyFileName) && licenseKey != null;
        if (initialized) {
            callback.onCallback(INIT_SUCCESS, "init success");
        } else {
            callback.onCallback(LICENSE_MISSING, "license file not found: " + licenseFileName);
        }
    }

    private static boolean hasAsset(Context context, String name) {
        try (InputStream ignored = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void startFaceCollect(Context context, FaceServiceCallbck callback) {
        callback.onCancel();
    }
}
