/*
 * Checks tsDatePicker. Through the bridge, both pick methods are refused with no answer and no
 * dialog. Behind that check, the wheel picker is built directly with the module's own select and
 * cancel listeners. Tests turn NumberPicker wheels, press the dialog's buttons and read the single
 * answer in the shared callback. The module's dateFormat, set before the dialog is shown, decides
 * the answered string, a cancel answers -1, and a pattern that cannot be applied answers 0.
 */
package com.daldetec.datepickerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.daldetec.datepickerlibrary.builder.TimePickerBuilder;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.PageCallback;

/** tsDatePicker: refused by the licence; behind it, the wheel picker answers the picked date in the page's format, or -1. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    private Activity activity;
    /**
     * The module is created directly rather than through a page, and its dateFormat field is set
     * by each test before the picker is shown.
     */
    private DatePickerModule module;
    private PageCallback callback;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        module = new DatePickerModule();
        callback = new PageCallback();
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and converted to Calendar's 0-based month, and the time is fixed
        // at 09:30:00, so day(2026, 12, 16) is 16 December 2026 at 09:30.
        calendar.set(year, month - 1, dayOfMonth, 9, 30, 0);
        return calendar;
    }

    /** The picker as pickDate builds it behind the check, with the module's own listeners. */
    private Dialog showPicker(boolean[] columns, Calendar selected, Calendar start, Calendar end) {
        // The select listener gets two empty maps and the shared callback, and both listeners hold
        // the module, so every answer lands in the callback the tests read.
        new TimePickerBuilder(activity,
                new DatePickerTimeSelectListener(module, new HashMap<>(), new HashMap<>(), callback),
                new DatePickerCancelListener(module, callback))
                .setType(columns)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(selected)
                .setRangDate(start, end)
                .build().show();
        // getLatestDialog returns the dialog just shown, which is how the tests reach its wheels
        // and buttons.
        return ShadowDialog.getLatestDialog();
    }

    private static List<NumberPicker> wheels(Dialog dialog) {
        // Every child of the timepicker container is taken as a wheel, so the list follows the
        // enabled columns: year, month and day, then hour and minute when enabled.
        ViewGroup columns = dialog.findViewById(R.id.timepicker);
        List<NumberPicker> wheels = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) {
            wheels.add((NumberPicker) columns.getChildAt(i));
        }
        return wheels;
    }

    /** Turns a wheel as a finger does: the new value reaches its listener. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify the change listener, so the listener is read from
        // the picker's private field and called with the old and new values, as a user's turn
        // would.
        wheel.setValue(value);
        org.robolectric.util.ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(wheel, "mOnValueChangeListener")
                .onValueChange(wheel, old, value);
    }

    private Map<?, ?> answer() {
        assertEquals(1, callback.answers.size());
        return (Map<?, ?>) callback.answers.get(0);
    }

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        WXSDKInstance page = new WXSDKInstance(activity);
        // Both pickDate and systemPickDate are sent, and neither may answer or leave a dialog
        // behind.
        WXBridgeManager.callModuleMethod(page, "tsDatePicker", "pickDate", "[{\"dateType\":2}]", callback);
        WXBridgeManager.callModuleMethod(page, "tsDatePicker", "systemPickDate", "[{\"dateType\":2}]", callback);
        assertTrue(callback.answers.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answersThePickedDateInThePagesFormat() {
        module.dateFormat = "yyyy年MM月dd日 HH:mm";
        // Year, month, day, hour and minute are enabled and seconds are not, which gives the five
        // wheels checked below.
        Dialog picker = showPicker(new boolean[]{true, true, true, true, true, false},
                day(2026, 12, 16), day(2020, 1, 1), day(2030, 12, 31));
        List<NumberPicker> wheels = wheels(picker);
        assertEquals(5, wheels.size());
        // Month wheel values are Calendar's 0-based months, so FEBRUARY is 1. Turning 16 December
        // 2026 09:30 to February, day 28 and hour 18 keeps the year and minute, giving 2026-02-28
        // 18:30 written in the page's pattern.
        turn(wheels.get(1), Calendar.FEBRUARY);
        turn(wheels.get(2), 28);
        turn(wheels.get(3), 18);

        picker.findViewById(R.id.btnSubmit).performClick();
        Map<?, ?> answer = answer();
        assertEquals(1, answer.get("resultCode"));
        assertEquals("2026年02月28日 18:30", ((Map<?, ?>) answer.get("data")).get("date"));
        // Submitting also dismisses the dialog.
        assertTrue(!picker.isShowing());
    }

    @Test
    public void keepsThePickInsideTheRangeAndTheDayInsideTheMonth() {
        module.dateFormat = "yyyy-MM-dd";
        // The picker starts on 31 March inside a range of 10 January to 15 June 2026.
        Dialog picker = showPicker(new boolean[]{true, true, true, false, false, false},
                day(2026, 3, 31), day(2026, 1, 10), day(2026, 6, 15));
        List<NumberPicker> wheels = wheels(picker);
        // The year wheel stops at the range's end year, 2026.
        assertEquals(2026, wheels.get(0).getMaxValue());
        turn(wheels.get(1), Calendar.FEBRUARY);
        // Moving from the 31st to February clamps the day to 28, the last day of February 2026.
        assertEquals(28, wheels.get(2).getValue());
        turn(wheels.get(1), Calendar.DECEMBER);
        // December lies past the range's end, so the month is pulled back to June and the day to
        // the end date's 15.
        assertEquals(Calendar.JUNE, wheels.get(1).getValue());
        assertEquals(15, wheels.get(2).getValue());

        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("2026-06-15", ((Map<?, ?>) answer().get("data")).get("date"));
    }

    @Test
    public void answersMinusOneOnCancelAndZeroForAFormatItCannotUse() {
        // Null start and end dates leave the range unset.
        Dialog picker = showPicker(new boolean[]{true, true, true, false, false, false}, day(2026, 1, 1), null, null);
        picker.findViewById(R.id.btnCancel).performClick();
        // The answer is read only after the main looper has run, so a cancel answer posted to the
        // main thread has arrived by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, answer().get("resultCode"));

        callback.answers.clear();
        // The q letters make a pattern the module cannot apply, and pressing submit then answers 0
        // instead of a date.
        module.dateFormat = "yyyy-MM-dd qq";
        showPicker(new boolean[]{true, true, true, false, false, false}, day(2026, 1, 1), null, null)
                .findViewById(R.id.btnSubmit).performClick();
        assertEquals(0, answer().get("resultCode"));
    }
}
