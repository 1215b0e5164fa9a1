/*
 * The constructor copies the builder's date into selected, wires the buttons and the cancel
 * listener, builds a wheel for each requested column, and calls keepInRange once before the window
 * is laid out. After that, selected is the single source of truth. Each wheel change writes one
 * field into it, keepInRange clamps it to the range and resets every wheel's bounds and value from
 * it, and confirm hands selected.getTime() to the listener. The answered flag lets cancel be
 * reported at most once per showing and never after confirm.
 */
package com.daldetec.datepickerlibrary.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daldetec.datepickerlibrary.R;
import com.daldetec.datepickerlibrary.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * The date picker: a bottom dialog with cancel, title and confirm above one wheel per column the
 * builder asks for. The wheels keep the date inside the builder's range; confirm hands the date to
 * the select listener, cancel (button or back) tells the cancel listener.
 * The wheels are the platform's NumberPicker: they show one text colour (textColorCenter) and each
 * value with its label; the builder's textColorOut and centerLabel have no counterpart there.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    /**
     * Entries stay null for hidden columns, and keepInRange skips those.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private boolean answered;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) {
            // The millis are copied, so wheel changes never alter the builder's Calendar.
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        dialog = new Dialog(options.context);
        View content = LayoutInflater.from(options.context).inflate(R.layout.pickerview_time, null);
        content.setBackgroundColor(options.bgColor);
        content.findViewById(R.id.rv_topbar).setBackgroundColor(options.titleBgColor);
        TextView title = content.findViewById(R.id.tvTitle);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        TextView submit = content.findViewById(R.id.btnSubmit);
        submit.setTextColor(options.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.submitTextSize);
        submit.setOnClickListener(v -> {
            answered = true;
            dialog.dismiss();
            if (options.selectListener != null) {
                options.selectListener.onTimeSelect(selected.getTime(), v);
            }
        });
        TextView cancel = content.findViewById(R.id.btnCancel);
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.submitTextSize);
        // cancel() is used rather than dismiss() so the button takes the same path through the
        // OnCancelListener as the back key.
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (!answered && options.cancelListener != null) {
                answered = true;
                options.cancelListener.onCancel();
            }
        });

        LinearLayout columns = content.findViewById(R.id.timepicker);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                wheels[i] = wheel(i);
                // Width 0 with weight 1 splits the row evenly among the wheels that are shown.
                columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        keepInRange();
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(options.bgColor));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker wheel(int column) {
        NumberPicker wheel = new NumberPicker(options.context);
        String label = column < options.labels.length ? options.labels[column] : "";
        // Calendar months run 0 to 11, so the month wheel keeps those values but shows them one
        // higher. Every column except the year pads single digits with a zero, so value 0 shows as
        // 01 followed by the label.
        int offset = FIELDS[column] == Calendar.MONTH ? 1 : 0;
        wheel.setFormatter(value -> (value + offset < 10 && column > 0 ? "0" : "") + (value + offset) + label);
        // Blocking descendant focus stops the wheel's inner text field from being edited by
        // keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling stops at the minimum and maximum instead of jumping from one
        // end to the other.
        wheel.setWrapSelectorWheel(false);
        // setTextColor, setTextSize and setSelectionDividerHeight exist only from API 29; older
        // devices keep the platform's look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
            wheel.setSelectionDividerHeight(1);
        }
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            int field = FIELDS[column];
            if (field == Calendar.YEAR || field == Calendar.MONTH) {
                // the day stays where the new month allows
                int day = selected.get(Calendar.DAY_OF_MONTH);
                // Setting the day to 1 first stops the month change from rolling over. From 31
                // January, choosing February gives 1 February, and then the day becomes min(31, 28
                // or 29).
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(field, newValue);
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                selected.set(field, newValue);
            }
            keepInRange();
        });
        return wheel;
    }

    /** Brings the date back inside the range, then shows it on the wheels. */
    private void keepInRange() {
        // Clamping replaces the whole date with the bound. For example, scrolling the year below
        // startDate moves every field to startDate's values.
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            // Bounds come from the current selected date, so the day wheel's maximum follows the
            // month: 28 or 29 in February, 31 in January.
            int min = selected.getActualMinimum(FIELDS[i]);
            int max = selected.getActualMaximum(FIELDS[i]);
            if (FIELDS[i] == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            }
            // Bounds are set before the value because NumberPicker clamps the value into its
            // current minimum and maximum.
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(selected.get(FIELDS[i]));
        }
    }

    public void show() {
        // Resets the flag so a picker shown again can report cancel again.
        answered = false;
        dialog.show();
    }
}
