/*
 * Quick settings tile service whose tile logic lives in a ProcessingSpeedDcTileBridge built from
 * the application context.
 */
package com.samsung.android.sm.perfopt

import processing.tile.ProcessingSpeedDcTileBridge
import com.samsung.android.util.SemLog
import app.quicktile.BaseQuickTileService
import app.quicktile.TileController

class PerfOptTile : BaseQuickTileService() {
    private var myBridge: ProcessingSpeedDcTileBridge? = null
    override fun getTag(): String? {
        return TAG
    }

    override fun getController(): TileController {
        SemLog.d(TAG, "getBridge")
        // The bridge is created on the first call and reused after that, so each service instance
        // keeps one bridge.
        if (null == myBridge) {
            myBridge = ProcessingSpeedDcTileBridge(applicationContext)
        }
        return myBridge as ProcessingSpeedDcTileBridge
    }

    companion object {
        private const val TAG = "DC.PerfOptTile"
    }
}
