package com.samsung.android.sm.battery.ui.setting;

/** Apps checked in add mode are put to sleep (type 1); in delete mode they are woken (type 3). */
final class SleepingCallback implements AppListCallback {
    private final SleepingAppsActivity activity;

    SleepingCallback(SleepingAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply(int mode) {
        activity.runBatchAction(mode == 1001 ? 1 : 3);
    }

    @Override
    public void onLeave() {
        activity.changeMode(1000);
    }
}
