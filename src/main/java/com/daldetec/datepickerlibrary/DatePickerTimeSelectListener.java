/*
 * Converts the date confirmed in the wheel picker into a string through DatePickerModule.getTime.
 * It fills the result maps that initTimePicker created for this one showing, then invokes the Weex
 * callback.
 */
package com.daldetec.datepickerlibrary;

import android.view.View;

import com.daldetec.datepickerlibrary.listener.OnTimeSelectListener;
import com.taobao.weex.bridge.JSCallback;

import java.util.Date;
import java.util.Map;

/**
 * 时间选择确认监听
 */
class DatePickerTimeSelectListener implements OnTimeSelectListener {

    private final DatePickerModule owner;
    private final Map resultMap;
    private final Map dataMap;
    private final JSCallback callback;

    DatePickerTimeSelectListener(DatePickerModule owner, Map resultMap, Map dataMap, JSCallback callback) {
        this.owner = owner;
        this.resultMap = resultMap;
        this.dataMap = dataMap;
        this.callback = callback;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        String currentTime = owner.getTime(date);
        // getTime returns an empty string when formatting fails, so that case yields resultCode 0
        // and no data entry; otherwise data.date carries the formatted string.
        if (null != currentTime && !currentTime.equals("")) {
            resultMap.put("resultCode", 1);
            resultMap.put("resultMsg", "\u5b8c\u6210");
            dataMap.put("date", currentTime);
            resultMap.put("data", dataMap);
        } else {
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "\u65e5\u671f\u8f6c\u6362\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u65f6\u95f4\u683c\u5f0f");
        }
        callback.invoke(resultMap);
    }
}
