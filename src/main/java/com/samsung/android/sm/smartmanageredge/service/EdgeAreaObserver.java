package com.samsung.android.sm.smartmanageredge.service;

import android.database.ContentObserver;
import android.os.Handler;

/** Redraws the edge panel when the active edge area setting changes. */
public final class EdgeAreaObserver extends ContentObserver {
    public final SMEdgeService service;

    public EdgeAreaObserver(SMEdgeService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.service.edgeStateManager != null) {
            this.service.edgeStateManager.updatePanel(false);
        }
    }
}
