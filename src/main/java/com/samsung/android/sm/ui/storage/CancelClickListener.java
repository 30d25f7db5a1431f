package com.samsung.android.sm.ui.storage;

import android.app.Activity;
import android.view.View;

/** Closes the dialog without deleting anything. */
final class CancelClickListener implements View.OnClickListener {
    private final StorageDialogActivity activity;

    CancelClickListener(StorageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
