package com.samsung.android.sm.ui.booster;

import android.content.Intent;

import com.samsung.android.sm.base.EdgeIntentBuilder;

/** Runs once the device is unlocked after a performance tile tap: opens the tapped mode's screen. */
public final class TileUnlockAction implements Runnable {
    private final PerformanceTile tile;
    private final int mode;

    public TileUnlockAction(PerformanceTile tile, int mode) {
        this.tile = tile;
        this.mode = mode;
    }

    @Override
    public void run() {
        Intent intent = new EdgeIntentBuilder().buildIntent(mode, true);
        tile.startActivityAndCollapse(intent);
    }
}
