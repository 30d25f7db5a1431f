package com.samsung.android.sm.enhancedcpu;

import app.quicktile.BaseQuickTileService;
import app.quicktile.TileController;

import processing.tile.ProcessingSpeedDcTileBridge;

/**
 * The processing speed tile: EnhancedCpuTile hands over to it when it is removed on a device with
 * the processing speed feature, and the tile utilities refresh it under the key "processing_speed".
 */
public class ProcessingSpeedTile extends BaseQuickTileService {
    private ProcessingSpeedDcTileBridge bridge;

    @Override
    public TileController getController() {
        if (bridge == null) {
            bridge = new ProcessingSpeedDcTileBridge(getApplicationContext());
        }
        return bridge;
    }

    @Override
    public String getTag() {
        return "ProcessingSpeed.Tile";
    }
}
