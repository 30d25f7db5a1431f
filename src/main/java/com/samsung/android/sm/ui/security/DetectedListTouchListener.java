package com.samsung.android.sm.ui.security;

import android.view.MotionEvent;
import android.view.View;

/** The list takes no touch while the scan or the uninstall runs. */
class DetectedListTouchListener implements View.OnTouchListener {
    private final SecurityCleanAnimActivity activity;

    DetectedListTouchListener(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.scanning;
    }
}
