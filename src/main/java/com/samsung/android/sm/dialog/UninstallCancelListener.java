package com.samsung.android.sm.dialog;

import android.content.DialogInterface;

/**
 * Cancel on the uninstall question: nothing is removed and the window closes.
 */
final class UninstallCancelListener implements DialogInterface.OnClickListener {
    private final UninstallDialogActivity activity;

    UninstallCancelListener(UninstallDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
