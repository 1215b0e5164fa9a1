package com.daldetec.datepickerlibrary.listener;

import android.view.View;

import java.util.Date;

/** Told the picked date when the picker is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
