package com.samsung.android.sm.security.ui;

import com.samsung.android.util.SemLog;

/**
 * Runs when the pending verification expires while the dialog is showing: like an expiry found at
 * start, the screen finishes without reporting a status.
 */
public final class ExpirationTimeoutTask implements Runnable {
    public final AppVerificationDialog dialog;

    public ExpirationTimeoutTask(AppVerificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SemLog.w("AppVerificationDialog", "AppVerificationDialog: User did not decide an action until timeout");
        this.dialog.finish();
    }
}
