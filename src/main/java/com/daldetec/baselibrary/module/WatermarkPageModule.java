/*
 * Sets the page watermark that the WatermarkUtils singleton shows, from Weex JS. watermark first
 * checks AuthorityManager, then copies each key present in params into fields and calls
 * setWatermarkInfo. setWatermarkInfo pushes text, size, rotation and color to WatermarkUtils only
 * when the watermark is to be shown. It then sets visibility and answers resultCode 1.
 */
package com.daldetec.baselibrary.module;

import android.graphics.Color;
import android.text.TextUtils;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.WatermarkUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

/**
 * <per>
 * description:动态水印
 * <per/>
 */

public class WatermarkPageModule extends WXModule {

    /**
     * -1 means "not set" for the text size; rotation and color use flags. All of these fields
     * keep their values between calls on the same instance.
     */
    private float watermarkTextSize = -1;
    private float watermarkTextRotation = 0;
    private boolean hasWatermarkTextRotation;
    /**
     * parseColor("#FFFFFF") also yields -1, so a separate flag records whether a color was set.
     */
    private int watermarkTextColor = -1;
    private boolean hasWatermarkTextColor;
    private String watermarkText;
    private boolean isShowWatermark;

    @JSMethod
    public void watermark(HashMap<String, Object> params, JSCallback callback) {
        //判断授权信息
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) {
            // If the authority check fails, the method returns before the callback is invoked, so
            // JS gets no answer.
            return;
        }
        if (callback == null) {
            return;
        }

        if (params.containsKey("watermarkText")) {
            watermarkText = (String) params.get("watermarkText");
        }
        if (params.containsKey("textSize")) {
            // The value is turned into a string and parsed, so 14 and "14.5" both work. An
            // explicit -1 is treated the same as no size.
            watermarkTextSize = Float.parseFloat(String.valueOf(params.get("textSize")));
        }
        if (params.containsKey("textRotation")) {
            watermarkTextRotation = Float.parseFloat(String.valueOf(params.get("textRotation")));
            hasWatermarkTextRotation = true;
        }
        if (params.containsKey("textColor")) {
            // An unparseable color throws IllegalArgumentException out of this method, and then no
            // callback is sent.
            watermarkTextColor = Color.parseColor((String) params.get("textColor"));
            hasWatermarkTextColor = true;
        }
        if (params.containsKey("isShow")) {
            // The value must be a Boolean. Without isShow, the previous value stays, which is
            // false at first.
            isShowWatermark = (Boolean) params.get("isShow");
        }

        setWatermarkInfo(callback);
    }

    /**
     * 设置动态水印
     */
    private void setWatermarkInfo(JSCallback callback) {
        // While hidden, new settings are only stored in the fields and are pushed on the next call
        // that shows the watermark.
        if (isShowWatermark) {
            if (!TextUtils.isEmpty(watermarkText)) {
                WatermarkUtils.getInstance().setText(watermarkText);
            }
            if (watermarkTextSize != -1) {
                WatermarkUtils.getInstance().setTextSize(watermarkTextSize);
            }
            if (hasWatermarkTextRotation) {
                WatermarkUtils.getInstance().setRotation(watermarkTextRotation);
            }
            if (hasWatermarkTextColor) {
                WatermarkUtils.getInstance().setTextColor(watermarkTextColor);
            }
        }
        //设置水印是否可见
        WatermarkUtils.getInstance().setShowWatermark(isShowWatermark);
        callbackResult(callback, 1, "设置页面水印成功");
    }

    private void callbackResult(JSCallback callback, int resultCode, String resultMsg) {
        if (callback == null) {
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("resultCode", resultCode);
        result.put("resultMsg", resultMsg);
        callback.invoke(result);
    }

}
