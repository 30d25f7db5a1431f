package com.samsung.android.sm.smartmanageredge.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stops the edge panel's animation when the screen goes off. */
public final class ScreenOffReceiver extends BroadcastReceiver {
    public final SMEdgeService service;

    public ScreenOffReceiver(SMEdgeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.service.edgeStateManager != null) {
            this.service.edgeStateManager.stopAnimation();
        }
    }
}
