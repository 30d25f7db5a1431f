package com.samsung.android.sm.battery.ui.setting;

import anomaly.AnomalyReasons;

/** Apps checked in add mode are put in deep sleep (type 0); in delete mode they are woken (type 3). */
final class DeepSleepingCallback implements AppListCallback {
    private final DeepSleepingAppsActivity activity;

    DeepSleepingCallback(DeepSleepingAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply(int mode) {
        if (mode == 1001) {
            activity.runBatchAction(0, AnomalyReasons.KEYS[2], 1);
        } else {
            activity.runBatchAction(3, AnomalyReasons.KEYS[9], 0);
        }
    }

    @Override
    public void onLeave() {
        activity.changeMode(1000);
    }
}
