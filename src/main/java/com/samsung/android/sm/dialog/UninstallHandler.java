package com.samsung.android.sm.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hears each uninstall request that went out (what 0, the label as obj) and closes the window
 * after the last of them.
 */
final class UninstallHandler extends Handler {
    private final UninstallDialogActivity activity;

    UninstallHandler(UninstallDialogActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        activity.uninstalling = true;
        activity.finishedCount++;
        if (activity.finishedCount >= activity.packageCount) {
            activity.uninstalling = false;
            activity.finish();
        }
    }
}
