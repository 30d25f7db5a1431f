package com.samsung.android.sm.battery.ui.mode;

import com.samsung.android.sm.common.progress.ProgressAnimListener;

/**
 * Hears the mode screen's progress bar: once its sweep starts (state 0) the mode is applied and
 * the screen starts listing the mode's items (EVENT_FIX_LIST_ADDING_ANIM, 1003).
 */
public class ModeProgressListener implements ProgressAnimListener {
    private final BatteryModeCircleActivity activity;

    public ModeProgressListener(BatteryModeCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimStateChanged(int state) {
        if (state == 0) {
            activity.applyMode();
            activity.handler.sendEmptyMessage(1003);
        }
    }
}
