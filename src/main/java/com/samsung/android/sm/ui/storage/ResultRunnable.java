package com.samsung.android.sm.ui.storage;

/** Shows the scan's result dialog; posted to the main thread. */
final class ResultRunnable implements Runnable {
    private final StorageDialogActivity activity;
    private final long unnecessaryDataSize;

    ResultRunnable(StorageDialogActivity activity, long unnecessaryDataSize) {
        this.activity = activity;
        this.unnecessaryDataSize = unnecessaryDataSize;
    }

    @Override
    public void run() {
        activity.showCleanupDialog(unnecessaryDataSize);
    }
}
