/*
 * Backs the power-mode quick settings tile, lazily creating and caching a single
 * PowerModeTileBridge as its controller. Taps and toggle changes pass through RequestThrottle
 * under the shared "buffer_power_mode" key. A throttled toggle reports the opposite checked state,
 * so the tile does not show a change that was never applied.
 */
package com.samsung.android.sm.battery.ui.mode;

import app.quicktile.TileController;
import app.quicktile.BaseQuickTileService;

import battery.buffer.RequestThrottle;

import app.powermode4.PowerModeTileBridge;
import com.samsung.android.compat.SemTileService;

public class BatteryModeTile extends BaseQuickTileService {
    public PowerModeTileBridge powerModeHelper;

    @Override
    public final TileController getController() {
        if (this.powerModeHelper == null) {
            this.powerModeHelper = new PowerModeTileBridge(getApplicationContext());
        }
        return this.powerModeHelper;
    }

    @Override
    public final String getTag() {
        return "PowerMode.Tile";
    }

    @Override
    public final void onClick() {
        if (RequestThrottle.allowRequest("buffer_power_mode")) {
            super.onClick();
        }
    }

    @Override
    public final void semSetToggleButtonChecked(boolean checked) {
        if (RequestThrottle.allowRequest("buffer_power_mode")) {
            super.semSetToggleButtonChecked(checked);
        } else {
            // Fires the state change with the inverted value, so the tile shows its previous state
            // when the request is dropped.
            SemTileService.semFireToggleStateChanged(this, !checked, true);
        }
    }
}
