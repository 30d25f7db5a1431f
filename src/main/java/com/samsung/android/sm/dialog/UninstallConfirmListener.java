package com.samsung.android.sm.dialog;

import android.content.DialogInterface;

/**
 * Uninstall on the question: every listed package is asked to be removed; with none listed the
 * window closes at once, else it closes when the last request went out (UninstallHandler).
 */
final class UninstallConfirmListener implements DialogInterface.OnClickListener {
    private final UninstallDialogActivity activity;

    UninstallConfirmListener(UninstallDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startUninstall();
        if (activity.packageCount == 0) {
            activity.finish();
        }
    }
}
