package com.samsung.android.sm.common.dialog;

/** Told that the user chose to go on despite an app's restriction (the deep sleep callback's onProceed). */
public interface RestrictionListener extends DeepSleepCallback {
}
