/*
 * Receives the hour of day and minute picked in TimePickerDialogFragment.
 */
package com.samsung.android.sm.common.dialog;

public interface PickerCallback {
    void onValuesPicked(int hour, int minute);
}
