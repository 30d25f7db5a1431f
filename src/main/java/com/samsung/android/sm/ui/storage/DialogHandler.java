package com.samsung.android.sm.ui.storage;

import android.os.Handler;
import android.os.Looper;

/** The storage dialog's handler on the main thread. */
final class DialogHandler extends Handler {
    final StorageDialogActivity activity;

    DialogHandler(StorageDialogActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
