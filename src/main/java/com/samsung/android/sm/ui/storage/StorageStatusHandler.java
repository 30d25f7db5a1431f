package com.samsung.android.sm.ui.storage;

/** Tells the storage screen that its status part shows new values, so its menu is built again. */
public final class StorageStatusHandler implements StorageStatusFragment.StatusCallback {
    private final StorageActivity activity;

    public StorageStatusHandler(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        activity.invalidateOptionsMenu();
    }
}
