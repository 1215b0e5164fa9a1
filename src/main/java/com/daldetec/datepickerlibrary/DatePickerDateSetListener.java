/*
 * Turns a date chosen in the system date dialog into the Weex result map. The Calendar it receives
 * is the one that seeded the dialog, so only its date fields are overwritten. Its time fields keep
 * the clock reading taken when the dialog was built. The string is then formatted with the
 * module's dateFormat as it stands when the user confirms.
 */
package com.daldetec.datepickerlibrary;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.taobao.weex.bridge.JSCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * DatePickerDialog的OnDateSetListener监听器
 */
class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerModule owner;
    private final Calendar calendar;
    private final JSCallback callback;

    DatePickerDateSetListener(DatePickerModule owner, Calendar calendar, JSCallback callback) {
        this.owner = owner;
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        //将选择的日期赋给Calendar
        calendar.set(year, month, dayOfMonth);

        //给Weex层传数据的Map对象
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, String> dataMap = new HashMap<>();

        //将日期由Calendar重新格式化成String，再放入dataMap
        SimpleDateFormat dateFormat = new SimpleDateFormat(owner.dateFormat);
        // With dateFormat "yyyy-MM-dd HH:mm", the hour and minute in the result come from that
        // earlier clock reading, not from the dialog.
        String currentTime = dateFormat.format(calendar.getTime());
        resultMap.put("resultCode", 1);
        resultMap.put("resultMsg", "\u5b8c\u6210");
        dataMap.put("date", currentTime);

        //将dataMap放入resultMap中，resultMap给Weex层
        resultMap.put("data", dataMap);

        callback.invoke(resultMap);
    }
}
