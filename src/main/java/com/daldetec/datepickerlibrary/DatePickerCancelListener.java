/*
 * Reports a dismissed picker to the Weex caller: onCancel sends the callback a map holding only
 * resultCode -1 and a fixed message, with no data entry, unlike the two confirm listeners.
 */
package com.daldetec.datepickerlibrary;

import com.daldetec.datepickerlibrary.listener.OnCancelListener;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消事件监听
 */
class DatePickerCancelListener implements OnCancelListener {
    private final DatePickerModule owner;
    private final JSCallback callback;

    DatePickerCancelListener(DatePickerModule owner, JSCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("resultCode", -1);
        resultMap.put("resultMsg", "\u53d6\u6d88");
        callback.invoke(resultMap);
    }
}
