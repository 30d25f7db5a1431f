package com.samsung.android.sm.common.dialog;

/** Told that the user chose to go on with an action (the deep sleep callback's onProceed). */
public interface ProceedListener extends DeepSleepCallback {
}
