/*
 * Exposes two Weex methods that show a date picker and hand the chosen value back through a
 * JSCallback. pickDate copies options from the map into instance fields and checks the start,
 * selected and end dates; initTimePicker then builds a wheel picker whose listeners report the
 * result. systemPickDate shows the Android DatePickerDialog instead. The fields stay on the module
 * between calls: pickDate resets the range and selection each time, but dateFormat and the colours
 * change only when the map supplies them. The listeners read dateFormat when the user confirms,
 * not when the dialog opens.
 */
package com.daldetec.datepickerlibrary;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.view.ViewGroup;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.datepickerlibrary.builder.TimePickerBuilder;
import com.daldetec.datepickerlibrary.view.TimePickerView;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 弹出时间日期选择框
 */
public class DatePickerModule extends WXModule {

    //时间弹窗的标题
    private String titleText = "";
    //标题文本大小
    private int titleSize = 18;
    //标题文字颜色
    private int titleColor = 0xff000000;
    //标题栏背景色
    private int titleBackgroundColor = 0xffffffff;
    //确定取消文字大小
    private int submitCancelSize = 17;
    //确定按钮文字颜色
    private int submitColor = 0xff0000ff;
    //取消按钮文字颜色
    private int cancelColor = 0xff0000ff;
    //滚轮背景颜色
    private int wheelBackgroundColor = 0xffffffff;
    //滚轮的文字大小
    private int contentSize = 16;
    //Wheel非选中的文字颜色
    private int textColorOut = 0xff888888;
    //Wheel中间选中行的文字颜色
    private int textColorCenter = 0xff000000;
    //Wheel中间分割线的颜色
    private int dividerColor = 0xff000000;

    /**
     * Holds the most recently built wheel picker; each pickDate that passes its checks replaces
     * it.
     */
    private TimePickerView pvTime;
    /**
     * Package-private so the listeners can read it. It is read at confirm time, so it must still
     * hold the pattern for the dialog currently showing.
     */
    String dateFormat = "yyyy-MM-dd";
    private int dateType = 0;
    /**
     * Start, end and selected dates are dash-separated year-month-day strings. checkRange parses
     * them with the yyyy-MM-dd pattern, and initTimePicker splits them on '-' into three integers.
     */
    private String startTime = "1970-1-01";
    private String endTime = "2050-11-31";
    private String selectedTime = "2019-1-1";
    /**
     * Set by pickDate from checkRange just before initTimePicker reads it.
     */
    private boolean isInRange = true; //默认满足参数要求：开始时间<=当前时间<=结束时间


    /**
     * 检查传入的日期参数是否满足条件
     * @return true 符合条件；false 不符合条件
     */
    private boolean checkRange(DateFormat dateFormat) {
        // A ParseException is logged and makes this return false. Both
        // bounds are inclusive: start equal to selectedTime passes.
        try {
            // DateFormat.parse(String) only needs the pattern to match from the start of the text,
            // and lenient parsing rolls overflowing days forward. Example with the defaults: start
            // 1970-1-01, selected 2019-1-1, and end 2050-11-31 (read as 2050-12-01) give start <=
            // s <= end, so the result is true.
            long s = dateFormat.parse(this.selectedTime.trim()).getTime();
            long start = dateFormat.parse(this.startTime.trim()).getTime();
            long end = dateFormat.parse(this.endTime.trim()).getTime();
            // An inverted range is rejected before the selected date is compared at all.
            if (start > end) return false;
            if (start > s) return false;
            if (s > end) return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    /**
     * 调用系统的DatePickerDialog控件
     */
    private void getSystemDate(final JSCallback callback) {
        // The same Calendar sets the dialog's initial year, month and day, so the dialog opens on
        // today, and it is then handed to the listener, which writes the chosen date into it.
        // startTime, endTime and selectedTime are not applied here.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mWXSDKInstance.getContext(),
                new DatePickerDateSetListener(this, calendar, callback),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 按dateFormat格式化日期，失败时返回空串
     */
    final String getTime(Date date) {
        // SimpleDateFormat throws IllegalArgumentException for a pattern it rejects. The empty
        // string returned in that case is what DatePickerTimeSelectListener checks for.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 设置时间选择器
     */
    private void initTimePicker(final JSCallback callback) {
        // A fresh pair of maps is made for each showing; the confirm listener fills and sends
        // them, so nothing from an earlier showing is reused.
        final Map<String, Object> resultMap = new HashMap<>();
        final Map<String, String> dataMap = new HashMap<>();

        //先判断日期参数：开始时间<=当前时间<=结束时间
        if (!isInRange) {
            // The picker is not shown in this case; the callback gets resultCode 0 and no data
            // entry.
            resultMap.put("resultCode", 0);
            resultMap.put("resultMsg", "\u4f20\u5165\u65f6\u95f4\u8303\u56f4\u53c2\u6570\u9519\u8bef");
            callback.invoke(resultMap);
            return;
        }

        //初始化各类参数：当前时间、开始时间、结束时间
        String[] current = selectedTime.trim().split("-");
        // Each string must split into at least three integer parts. Example: "2019-1-1" gives
        // {"2019","1","1"}, and the 1-based month 1 becomes 0 below.
        String[] start = startTime.trim().split("-");
        String[] end = endTime.trim().split("-");

        //时间设置
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set(year, month, day) leaves hour, minute and second at the clock reading from
        // getInstance. A lenient Calendar also rolls overflow forward, so the default end
        // "2050-11-31" becomes 2050-12-01.
        selectedDate.set(Integer.parseInt(current[0]), Integer.parseInt(current[1]) - 1, Integer.parseInt(current[2]));//Calendar的月份从0开始，所以月份减一

        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, Integer.parseInt(start[2]));

        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, Integer.parseInt(end[2]));

        // setType switches the year, month, day, hour, minute and second columns by substrings of
        // dateFormat. The test is case-sensitive, so MM means month and mm means minute. Example:
        // "yyyy-MM-dd HH:mm" shows the first five columns, while "mm:ss" shows only minute and
        // second.
        TimePickerBuilder builder = new TimePickerBuilder(mWXSDKInstance.getContext(),
                // 时间选择监听
                new DatePickerTimeSelectListener(this, resultMap, dataMap, callback),
                new DatePickerCancelListener(this, callback))
                // 根据dateFormat决定显示哪些列
                .setType(new boolean[]{
                        dateFormat.indexOf("yyyy") != -1,
                        dateFormat.indexOf("MM") != -1,
                        dateFormat.indexOf("dd") != -1,
                        dateFormat.indexOf("HH") != -1,
                        dateFormat.indexOf("mm") != -1,
                        dateFormat.indexOf("ss") != -1})
                // 各列的单位文字
                .setLabel(mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_year),
                        mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_month),
                        mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_day),
                        mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_hours),
                        mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_minutes),
                        mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_seconds))
                // 是否只显示中间选中项的label文字
                .setCenterLabel(false)
                // 初始选中的日期
                .setDate(selectedDate)
                // 时间上下限
                .setRangDate(startDate, endDate)
                // 不指定弹窗的父容器
                .setDecorView((ViewGroup) null)
                // 标题文字
                .setTitleText(titleText)
                // 标题字体大小
                .setTitleSize(titleSize)
                // 标题文字颜色
                .setTitleColor(titleColor)
                // 标题栏背景色
                .setTitleBgColor(titleBackgroundColor)
                // 确定取消按钮文字大小
                .setSubmitTextSize(submitCancelSize)
                // 确定按钮文字颜色
                .setSubmitColor(submitColor)
                // 取消按钮文字颜色
                .setCancelColor(cancelColor)
                // 中心选中行文字颜色
                .setTextColorCenter(textColorCenter)
                // 分割线的颜色
                .setDividerColor(dividerColor)
                // 中心选中行外的文字颜色
                .setTextColorOut(textColorOut)
                // 滚轮文字大小
                .setContentTextSize(contentSize)
                // 滚轮背景颜色
                .setBgColor(wheelBackgroundColor);

        // The picker is shown at once and its listeners hold the callback and maps, so this method
        // returns before any result is sent.
        pvTime = builder.build();
        pvTime.show();
    }

    /**
     * 日期选择器
     * @param map 保存参数的Map
     */
    @JSMethod
    public void pickDate(HashMap<String, Object> map, JSCallback callback) {
        // If the authority check fails or callback is null, the method returns without showing
        // anything and without invoking the callback.
        boolean init = AuthorityManager.getInstance().init(mWXSDKInstance.getContext());
        if (!init) {
            return;
        }

        if (callback == null) {
            return;
        }

        //时间弹窗的标题
        titleText = mWXSDKInstance.getContext().getResources().getString(R.string.pickerview_date_title);

        //确定按钮文字颜色
        if (map.containsKey("doneColor")) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise. The value is turned into a string first, so a
            // non-string entry is parsed as its text.
            submitColor = Color.parseColor(String.valueOf(map.get("doneColor")));
        }
        //取消按钮文字颜色
        if (map.containsKey("cancelColor")) {
            cancelColor = Color.parseColor(String.valueOf(map.get("cancelColor")));
        }

        //设置日期类型：yyyy-MM-dd HH:mm:ss 等
        if (map.containsKey("dateType")) {
            // The value is unboxed to int. Codes 0 to 8 pick a pattern, and any other code leaves
            // dateFormat as it was, which may be a value from an earlier call.
            dateType = (int)map.get("dateType");
            switch (dateType) {
                case 0:
                    dateFormat = "yyyy";
                    break;
                case 1:
                    dateFormat = "yyyy-MM";
                    break;
                case 2:
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 3:
                    dateFormat = "yyyy-MM-dd HH";
                    break;
                case 4:
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 5:
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                case 6:
                    dateFormat = "HH:mm";
                    break;
                case 7:
                    dateFormat = "HH:mm:ss";
                    break;
                case 8:
                    dateFormat = "mm:ss";
                    break;
            }
        }

        //若dateFormat有值，应用这里的值
        if (map.containsKey("dateFormat")) {
            // This is applied after dateType, so an explicit dateFormat wins when both keys are
            // given.
            dateFormat = (String)map.get("dateFormat");
        }

        //设置开始日期
        if (map.containsKey("startTime")) {
            startTime = (String)map.get("startTime");
        }
        else {
            // Absent keys restore the defaults, so a range from an earlier call does not carry
            // over.
            startTime = "1970-1-01";
        }

        //设置结束日期
        if (map.containsKey("endTime")) {
            endTime = (String)map.get("endTime");
        }
        else {
            endTime = "2050-11-31";
        }

        //设置初始日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The default is today formatted as yyyy-MM-dd. Its zero-padded month and day, such as 01,
        // still parse as plain integers in initTimePicker.
        if (map.containsKey("selectedTime")) {
            selectedTime = (String) map.get("selectedTime");
        }
        else {
            Date date = new Date();
            selectedTime = format.format(date);
        }
        // The check always uses the fixed yyyy-MM-dd pattern, whatever dateFormat is. An
        // out-of-range or unparseable value makes initTimePicker answer with resultCode 0 instead
        // of showing the picker.
        isInRange = checkRange(format);

        initTimePicker(callback);
    }


    /**
     * 系统日期选择器
     * @param map 保存参数的Map
     * @param callback 回调函数
     */
    @JSMethod
    public void systemPickDate(HashMap<String, Object> map, JSCallback callback) {
        boolean init = AuthorityManager.getInstance().init(mWXSDKInstance.getContext());
        if (!init) {
            return;
        }

        if (callback == null) {
            return;
        }

        //设置日期类型：yyyy-MM-dd HH:mm:ss 等
        if (map.containsKey("dateType")) {
            // This uses the same dateType mapping as pickDate, but the system dialog picks only a
            // date. dateFormat only shapes the string DatePickerDateSetListener returns, so any
            // time fields in that string come from the moment the dialog opened.
            dateType = (int)map.get("dateType");
            switch (dateType) {
                case 0:
                    dateFormat = "yyyy";
                    break;
                case 1:
                    dateFormat = "yyyy-MM";
                    break;
                case 2:
                    dateFormat = "yyyy-MM-dd";
                    break;
                case 3:
                    dateFormat = "yyyy-MM-dd HH";
                    break;
                case 4:
                    dateFormat = "yyyy-MM-dd HH:mm";
                    break;
                case 5:
                    dateFormat = "yyyy-MM-dd HH:mm:ss";
                    break;
                case 6:
                    dateFormat = "HH:mm";
                    break;
                case 7:
                    dateFormat = "HH:mm:ss";
                    break;
                case 8:
                    dateFormat = "mm:ss";
                    break;
            }
        }

        //若dateFormat有值，应用这里的值
        if (map.containsKey("dateFormat")) {
            dateFormat = (String)map.get("dateFormat");
        }

        // There is no range check and no selectedTime here, and the title and colour settings are
        // not passed to the system dialog.
        getSystemDate(callback);
    }

}
