package com.samsung.android.sm.ui.security;

/** After the last circle round with nothing left to do, the shield shows the result. */
class RoundEndRunnable implements Runnable {
    private final SecurityCleanAnimActivity activity;

    RoundEndRunnable(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopDrawShield();
    }
}
