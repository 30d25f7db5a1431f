package com.samsung.android.sm.ui.storage;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling the scanning spinner closes the activity; the scan's result then shows nothing. */
final class ScanCancelListener implements DialogInterface.OnCancelListener {
    private final StorageDialogActivity activity;

    ScanCancelListener(StorageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
