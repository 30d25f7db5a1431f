/*
 * Continues the deep sleep action once the info dialog step is passed.
 */
package com.samsung.android.sm.common.dialog;

public interface DeepSleepCallback {
    void onProceed();
}
