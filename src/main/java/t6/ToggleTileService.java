package t6;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.samsung.android.compat.SemTileService;
import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.PririDexController;

/**
 * A quick settings tile with a toggle button for wireless power share: it starts with its label
 * and the sharing state, a click flips the button, and setting the button switches sharing and
 * fires the tile's new toggle state. Subclasses name the tile and hold the controller it drives.
 */
public abstract class ToggleTileService extends TileService {

    public abstract String getTileName();

    public abstract PririDexController getController();

    /** Called before the toggle state is fired for a change the controller reported. */
    public void unregisterController() {
        Log.d(getTileName(), "unregisterController");
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        getQsTile().setLabel(getText(R.string.power_share_title));
        SemTileService.semFireToggleStateChanged(this, getController().isSharing(), true);
    }

    /** The panel set the toggle button: sharing follows it and the tile shows the new state. */
    public void semSetToggleButtonChecked(boolean checked) {
        getController().setSharing(checked);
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
