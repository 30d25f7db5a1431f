package com.samsung.android.sm.battery.ui.mode;

/** Starts the sweep of the mode screen's progress bar, which its progress listener hears. */
public class AnimStartRunnable implements Runnable {
    private final BatteryModeCircleActivity activity;

    public AnimStartRunnable(BatteryModeCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.progressView.startSearch();
    }
}
