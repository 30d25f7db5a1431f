package com.samsung.android.sm.base.service.tile;

import android.service.quicksettings.TileService;

/**
 * The base of the app's quick settings tiles: a TileService whose subclasses implement the tile
 * callbacks.
 */
public abstract class SmTileService extends TileService {
}
