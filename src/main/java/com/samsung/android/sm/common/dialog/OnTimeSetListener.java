package com.samsung.android.sm.common.dialog;

/** Told the hour and minute chosen in the time picker. */
public interface OnTimeSetListener {
    void setTime(int hour, int minute);
}
