/*
 * Provides a quick settings tile whose behaviour comes from a bridge built lazily on the first
 * getBridge call. When the support.battery.protection property is enabled it is a
 * JalviBexTileBridge, and otherwise a ProtectBatteryTileBridge, both on the application context.
 */
package com.samsung.android.sm.battery.ui.setting.tile;

import battery.tile.JalviBexTileBridge;
import battery.tile.ProtectBatteryTileBridge;

import com.samsung.android.util.SemLog;

import app.quicktile.TileBridge;
import app.quicktile.BaseQuickTileService;

import app.compat.DcFeatureConfig;

public class JalviBexTile extends BaseQuickTileService {
    private static final String TAG = "DC.JalviBexTile";

    public TileBridge bridge = null;

    @Override
    public final void onInit() {}

    @Override
    public final TileBridge getBridge() {
        SemLog.d(TAG, "getBridge()");
        // The choice is made once and cached, so a later change of the property does not switch
        // bridges for this service instance.
        if (bridge == null) {
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                bridge = new JalviBexTileBridge(getApplicationContext());
            } else {
                bridge = new ProtectBatteryTileBridge(getApplicationContext());
            }
        }
        return bridge;
    }

    @Override
    public final String getTag() {
        return TAG;
    }
}
