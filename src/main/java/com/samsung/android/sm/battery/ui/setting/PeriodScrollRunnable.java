package com.samsung.android.sm.battery.ui.setting;

/**
 * Places the sleep period's floating label over its slider step once the slider has been laid out.
 */
public class PeriodScrollRunnable implements Runnable {
    private final AppPowerMgtActivity activity;
    private final int period;

    public PeriodScrollRunnable(AppPowerMgtActivity activity, int period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public void run() {
        activity.updatePeriodLabel(period);
    }
}
