/*
 * Quick-settings tile whose toggle follows a controller. Binding registers a listener with a
 * lazily built controller, and unbinding removes it. Each listener callback detaches the
 * controller and pushes the new state to the tile. When PririDexUtils reports support, clicks are
 * not passed on and checked states are reported inverted.
 */
package com.samsung.android.sm.priridex;

import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.sm.priridex.PririDexController;

import r8.PririDexManager;
import dalrerio.PririDexUtils;

import t6.ToggleTileService;
import com.samsung.android.compat.SemTileService;

public class PririDexTileService extends ToggleTileService {

    public PririDexController controller;
    /**
     * Built once per tile; this same instance is registered on bind.
     */
    public final PririDexManager.Listener listener = enabled -> updateToggleState(enabled);

    private void updateToggleState(boolean enabled) {
        unregisterController();
        SemTileService.semFireToggleStateChanged(this, enabled, true);
    }

    /** Wireless power sharing (TX mode) turned on or off: the tile's toggle follows it. */
    public static void setTxMode(PririDexTileService tile, boolean enabled) {
        tile.updateToggleState(enabled);
    }

    @Override
    public String getTileName() {
        return "PririDexTileService";
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder binder = super.onBind(intent);
        // Registered after the superclass has bound, and removed again in onUnbind.
        getController().registerListener(listener);
        return binder;
    }

    @Override
    public void onClick() {
        if (!PririDexUtils.isSupported()) {
            super.onClick();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        getController().unregisterListener();
        return super.onUnbind(intent);
    }

    @Override
    public PririDexController getController() {
        // Created on first use with the application context, then reused for the tile's lifetime.
        if (controller == null) {
            controller = new PririDexController(getApplicationContext());
        }
        return controller;
    }

    @Override
    public void semSetToggleButtonChecked(boolean checked) {
        if (PririDexUtils.isSupported()) {
            // Reports the opposite of checked; for example, checked true fires false.
            SemTileService.semFireToggleStateChanged(this, !checked, true);
        } else {
            super.semSetToggleButtonChecked(checked);
        }
    }
}
