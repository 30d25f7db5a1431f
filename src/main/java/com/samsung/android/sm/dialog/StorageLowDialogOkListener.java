package com.samsung.android.sm.dialog;

import android.content.DialogInterface;

/**
 * OK on the storage-full notice: the notice is the only way out, so OK closes the window.
 */
final class StorageLowDialogOkListener implements DialogInterface.OnClickListener {
    private final StorageLowDialogActivity activity;

    StorageLowDialogOkListener(StorageLowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
