/*
 * Quick settings tile for battery protection whose getBridge2 lazily builds one BatteryBridge on
 * the application context and returns that cached instance on every later call.
 */
package com.samsung.android.sm.battery.ui.setting.tile;

import com.samsung.android.util.SemLog;

import m6.BaseTile;
import app.quicktile.TileBridge;

import p5.BatteryBridge;

public class ProtectBatteryTile extends BaseTile {

    public TileBridge bridge = null;

    @Override
    public String getLogTag() {
        return "DC.ProtectBatteryTile";
    }

    @Override
    public TileBridge getBridge2() {
        SemLog.d("DC.ProtectBatteryTile", "getBridge()");
        if (bridge == null) {
            bridge = new BatteryBridge(getApplicationContext());
        }
        return bridge;
    }
}
