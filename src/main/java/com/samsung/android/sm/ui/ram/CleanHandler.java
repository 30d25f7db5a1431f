package com.samsung.android.sm.ui.ram;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The steps of the RAM clean animation on the main thread: 1001 starts the clean, 1002 checks
 * whether rows remain, 1003 plays the finish.
 */
class CleanHandler extends Handler {
    private final RamCleanAnimActivity activity;

    CleanHandler(RamCleanAnimActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.startDelayedClean();
                break;
            case 1002:
                activity.checkCleanFinished();
                break;
            case 1003:
                activity.playFinishAnimation();
                break;
            default:
                break;
        }
    }
}
