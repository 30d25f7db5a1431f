package com.samsung.android.sm.ui.security;

/** Once the shield has stopped, the circle bounces to show the result. */
class StopDrawShieldRunnable implements Runnable {
    private final SecurityCleanAnimActivity activity;

    StopDrawShieldRunnable(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playScoreBounce();
    }
}
