/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): the collection settings the app sets, kept. */
package com.baidu.idl.facelive.api.entity;

import java.util.HashMap;
import java.util.Map;

public class FaceLiveConfig {

    private final Map<String, Object> values = new HashMap<>();
    private LivenessValueModel livenessValueModel = new LivenessValueModel();

    public void setShowResultView(boolean value) {
        values.put("ShowResultView", value);
    }

    public void setBlurnessValue(float value) {
        values.put("BlurnessValue", value);
    }

    public void setBrightnessValue(float value) {
        values.put("BrightnessValue", value);
    }

    public void setBrightnessMaxValue(float value) {
        values.put("BrightnessMaxValue", value);
    }

    public void setOcclusionLeftEyeValue(float value) {
        values.put("OcclusionLeftEyeValue", value);
    }

    public void setOcclusionRightEyeValue(float value) {
        values.put("OcclusionRightEyeValue", value);
    }

    public void setOcclusionNoseValue(float value) {
        values.put("OcclusionNoseValue", value);
    }

    public void setOcclusionMouthValue(float value) {
        values.put("OcclusionMouthValue", value);
    }

    public void setOcclusionLeftContourValue(float value) {
        values.put("OcclusionLeftContourValue", value);
    }

    public void setOcclusionRightContourValue(float value) {
        values.put("OcclusionRightContourValue", value);
    }

    public void setOcclusionChinValue(float value) {
        values.put("OcclusionChinValue", value);
    }

    public void setHeadPitchValue(int value) {
        values.put("HeadPitchValue", value);
    }

    public void setHeadYawValue(int value) {
        values.put("HeadYawValue", value);
    }

    public void setHeadRollValue(int value) {
        values.put("HeadRollValue", value);
    }

    public void setOpenRecord(boolean value) {
        values.put("OpenRecord", value);
    }

    public void setIsShowTimeoutDialog(boolean value) {
        values.put("IsShowTimeoutDialog", value);
    }

    public void setOutputImageType(int value) {
        values.put("OutputImageType", value);
    }

    public void setIgnoreRecordError(boolean value) {
        values.put("IgnoreRecordError", value);
    }

    public void setActiveStrict(boolean value) {
        values.put("ActiveStrict", value);
    }

    public void setShowLanguageSwitch(boolean value) {
        values.put("ShowLanguageSwitch", value);
    }

    public void setIsOpenColorLive(boolean value) {
        values.put("IsOpenColorLive", value);
    }

    public void setIsOpenActionLive(boolean value) {
        values.put("IsOpenActionLive", value);
    }

    public LivenessValueModel getLivenessValueModel() {
        return livenessValueModel;
    }

    public void setLivenessValueModel(LivenessValueModel model) {
        livenessValueModel = model;
    }
}
