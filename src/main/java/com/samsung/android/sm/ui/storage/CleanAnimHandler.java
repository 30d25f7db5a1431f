package com.samsung.android.sm.ui.storage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The steps of the storage clean animation on the main thread: 1001 starts removing the junk
 * rows, 1002 checks whether rows remain, 1003 plays the done animation.
 */
class CleanAnimHandler extends Handler {
    private final StorageCleanAnimActivity activity;

    CleanAnimHandler(StorageCleanAnimActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.startDeleteAnimation();
                break;
            case 1002:
                activity.checkDeleteAnimationEnd();
                break;
            case 1003:
                activity.playDoneAnimation();
                break;
            default:
                break;
        }
    }
}
