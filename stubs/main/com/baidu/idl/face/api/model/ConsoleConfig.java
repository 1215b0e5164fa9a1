/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): collection settings, at the SDK's usual defaults. */
package com.baidu.idl.face.api.model;

import java.util.ArrayList;
import java.util.List;

public class ConsoleConfig {

    public float getBlur() {
        return 0.5f;
    }

    public float getIllumination() {
        return 40f;
    }

    public float getMaxIllumination() {
        return 220f;
    }

    public float getLeftEyeOcclu() {
        return 0.5f;
    }

    public float getRightEyeOcclu() {
        return 0.5f;
    }

    public float getNoseOcclu() {
        return 0.5f;
    }

    public float getMouthOcclu() {
        return 0.5f;
    }

    public float getLeftCheekOcclu() {
        return 0.5f;
    }

    public float getRightCheekOcclu() {
        return 0.5f;
    }

    public float getChinOcclu() {
        return 0.5f;
    }

    public int getPitch() {
        return 20;
    }

    public int getYaw() {
        return 20;
    }

    public int getRoll() {
        return 20;
    }

    /** 0 colour and action liveness, 1 action, 2 silent, 3 colour. */
    public int getFaceLiveType() {
        return 2;
    }

    public List<String> getActions() {
        return new ArrayList<>();
    }

    public int getFaceActionNum() {
        return 1;
    }

    public float getLiveScore() {
        return 0.8f;
    }

    public String getPlanId() {
        return "";
    }
}
