package com.daldetec.datepickerlibrary.listener;

/** Told when the picker is closed without a date. */
public interface OnCancelListener {
    void onCancel();
}
