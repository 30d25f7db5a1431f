package com.samsung.android.sm.notification;

/**
 * The delayed step of a storage-full action: shows the storage-low notice.
 */
final class StorageLowDialogRunnable implements Runnable {
    private final StorageLowHandleService service;

    StorageLowDialogRunnable(StorageLowHandleService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.showStorageLowDialog();
    }
}
