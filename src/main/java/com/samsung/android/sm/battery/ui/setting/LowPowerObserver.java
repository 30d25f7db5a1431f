package com.samsung.android.sm.battery.ui.setting;

import anomaly.AnomalyReasons;

/**
 * Apps checked in add mode are taken off sleep as removed by the user, which keeps them awake
 * (never sleeping); in delete mode that mark is lifted.
 */
final class LowPowerObserver implements ModeObserver {
    private final UnmonitoredAppsActivity activity;

    LowPowerObserver(UnmonitoredAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply(int mode) {
        activity.executeAction(mode == 1001 ? AnomalyReasons.KEYS[9] : AnomalyReasons.KEYS[0]);
    }

    @Override
    public void onLeave() {
        activity.switchMode(1000);
    }
}
