package com.samsung.android.sm.ui.security;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The steps of the security scan and uninstall animation on the main thread: 2 starts the scan,
 * 3 the uninstall, 4 checks whether the screen is done, 9 (every app counted) and 10 (no app to
 * scan) end the scan.
 */
class CleanAnimHandler extends Handler {
    private final SecurityCleanAnimActivity activity;

    CleanAnimHandler(SecurityCleanAnimActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.startScanAnimation();
                break;
            case 3:
                activity.startUninstallAnimation();
                break;
            case 4:
                activity.finishIfDone();
                break;
            case 9:
            case 10:
                activity.stopDrawShield();
                break;
            default:
                break;
        }
    }
}
