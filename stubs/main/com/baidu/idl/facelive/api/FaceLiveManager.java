/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): where the liveness settings go. */
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {

    private static final FaceLiveManager INSTANCE = new FaceLiveManager();
    private FaceLiveConfig config;

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void setFaceConfig(FaceLiveConfig config) {
        this.config = config;
    }
}
