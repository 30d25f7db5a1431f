package com.samsung.android.sm.smartmanageredge.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Redraws the edge panel when the battery state changes. */
public final class BatteryReceiver extends BroadcastReceiver {
    public final SMEdgeService service;

    public BatteryReceiver(SMEdgeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.service.edgeStateManager != null) {
            this.service.edgeStateManager.updatePanel(false);
        }
    }
}
