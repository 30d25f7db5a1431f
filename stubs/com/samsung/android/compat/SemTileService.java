// Stand-in for the phone platform's quick-settings tile additions (toggle and detail view): the tile's
// state is pushed through the framework's Tile.
package com.samsung.android.compat;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

public final class SemTileService {
    private SemTileService() {}

    public static void semFireToggleStateChanged(TileService service, boolean checked, boolean enabled) {
        Tile tile = service.getQsTile();
        if (tile == null) return;
        tile.setState(!enabled ? Tile.STATE_UNAVAILABLE : checked ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    public static void semUpdateDetailView(TileService service) {
        Tile tile = service.getQsTile();
        if (tile != null) tile.updateTile();
    }

    /** The panel's toggle hook: the base does nothing; subclasses act on the new state. */
    public static void semSetToggleButtonChecked(TileService service, boolean checked) {}
}
