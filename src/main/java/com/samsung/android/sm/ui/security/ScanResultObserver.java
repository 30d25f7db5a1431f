package com.samsung.android.sm.ui.security;

import android.database.ContentObserver;
import android.os.Handler;

/** A change in the scanned apps puts the new ones in the screen's list. */
class ScanResultObserver extends ContentObserver {
    private final SecurityCleanAnimActivity activity;

    ScanResultObserver(SecurityCleanAnimActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.fillListFromCursor();
    }
}
