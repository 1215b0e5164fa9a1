/*
 * A mutable builder whose public fields TimePickerView reads directly. Every setter stores its
 * argument unchanged and returns this for chaining. Nothing is validated or copied, so the arrays
 * and Calendars passed in are the same objects the picker later uses. The defaults give a year,
 * month and day picker with empty labels, no preset date and no range.
 */
package com.daldetec.datepickerlibrary.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.daldetec.datepickerlibrary.listener.OnCancelListener;
import com.daldetec.datepickerlibrary.listener.OnTimeSelectListener;
import com.daldetec.datepickerlibrary.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects what the date picker shows: which columns (year, month, day, hour, minute, second),
 * their labels, the first date, the range and the colours and sizes of its parts.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener selectListener;
    public final OnCancelListener cancelListener;
    /**
     * One flag per column, in the order year, month, day, hour, minute, second; the default shows
     * the first three.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Text appended after each value, in the same column order; an empty label shows the bare
     * number.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public boolean centerLabel = true;
    /**
     * Starting date; null leaves the picker on the current time.
     */
    public Calendar date;
    /**
     * Either end of the range may be null to leave it open. With no start the year wheel begins at
     * 1900, and with no end it stops at 2100.
     */
    public Calendar startDate;
    public Calendar endDate;
    public ViewGroup decorView;
    public String titleText = "";
    public int titleSize = 18;
    /**
     * Colours are ARGB ints; for example, 0xff000000 is opaque black. Title, submit and content
     * sizes are read as sp.
     */
    public int titleColor = 0xff000000;
    public int titleBgColor = 0xfff5f5f5;
    public int submitTextSize = 17;
    public int submitColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int textColorCenter = 0xff2a2a2a;
    public int dividerColor = 0xffd5d5d5;
    public int textColorOut = 0xffa8a8a8;
    public int contentTextSize = 18;
    public int bgColor = 0xffffffff;

    public TimePickerBuilder(Context context, OnTimeSelectListener selectListener, OnCancelListener cancelListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.cancelListener = cancelListener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given. Fewer than six entries hide the missing later columns, and
        // entries past the sixth are ignored.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        // Replaces all six labels at once, in column order.
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** True: only the selected row shows its label. */
    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Both ends are set together; passing null for one of them leaves that side open.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The view the picker is shown in; null shows it as a dialog. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public TimePickerBuilder setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerView build() {
        // Each call builds a new picker that keeps a reference to this builder. Because the picker
        // reads the range fields again on every wheel change, later changes to them still reach a
        // picker already built.
        return new TimePickerView(this);
    }
}
