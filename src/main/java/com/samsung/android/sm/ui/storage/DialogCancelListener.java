package com.samsung.android.sm.ui.storage;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling the result dialog closes the activity. */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final StorageDialogActivity activity;

    DialogCancelListener(StorageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
