package com.samsung.android.sm.ui.ram;

/**
 * One step of the clean: the first step starts the circle's rounds and the check for remaining
 * rows; each step cleans one app and, while rows remain, comes again 700 ms later.
 */
class CleanStepRunnable implements Runnable {
    private static final long STEP_DELAY = 700L;
    private final RamCleanAnimActivity activity;
    private boolean started;

    CleanStepRunnable(RamCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!started) {
            started = true;
            activity.circleContainer.completeProgress(1);
            activity.handler.sendEmptyMessageDelayed(1002, STEP_DELAY);
        }
        if (activity.adapter.removeFirstItem()) {
            activity.handler.postDelayed(this, STEP_DELAY);
        }
    }
}
