package t6;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.samsung.android.compat.SemTileService;

/**
 * A quick settings tile with a toggle button: a click flips the button, and setting the button
 * fires the tile's new toggle state. Subclasses name the tile and hold the controller it drives.
 */
public abstract class ToggleTileService extends TileService {

    public abstract String getTileName();

    public abstract Object getController();

    /** Called before the toggle state is fired for a change the controller reported. */
    public void unregisterController() {
        Log.d(getTileName(), "unregisterController");
    }

    /** The panel set the toggle button: the tile shows the new state. */
    public void semSetToggleButtonChecked(boolean checked) {
        SemTileService.semFireToggleStateChanged(this, checked, true);
    }

    @Override
    public void onClick() {
        super.onClick();
        Tile tile = getQsTile();
        boolean checked = tile != null && tile.getState() == Tile.STATE_ACTIVE;
        semSetToggleButtonChecked(!checked);
    }
}
