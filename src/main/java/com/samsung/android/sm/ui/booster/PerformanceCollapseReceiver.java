package com.samsung.android.sm.ui.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.base.EdgeIntentBuilder;

/**
 * Receives a mode item tapped in the performance tile's detail view ("mode" extra): the panel
 * collapses and the tapped mode's screen opens, as a tap on the tile does.
 */
public final class PerformanceCollapseReceiver extends BroadcastReceiver {
    private final PerformanceTile tile;

    public PerformanceCollapseReceiver(PerformanceTile tile) {
        this.tile = tile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int mode = intent.getIntExtra("mode", 0);
        tile.startActivityAndCollapse(new EdgeIntentBuilder().buildIntent(mode, true));
    }
}
