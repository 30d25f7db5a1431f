package com.samsung.android.sm.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

/**
 * Closes the storage-full notice once storage is no longer full.
 */
final class StorageNotFullReceiver extends BroadcastReceiver {
    private final StorageLowDialogActivity activity;

    StorageNotFullReceiver(StorageLowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SemLog.d("DC-StorageLowDialogActivity", "Storage not full, closing");
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
