package com.samsung.android.sm.common.tile;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;
import android.util.Log;

import app.format.GradientHelper;

/** Asks a quick-settings tile to refresh its state. */
public final class TileUtils {

    private TileUtils() {
    }

    /** "power_share" is the power share tile; the other keys go to the settings tiles. */
    public static void updateTile(Context context, String key) {
        if (!"power_share".equals(key)) {
            GradientHelper.updateSettingState(context, key);
            return;
        }
        try {
            TileService.requestListeningState(context, new ComponentName(context.getPackageName(),
                    "com.samsung.android.sm.priridex.PririDexTileService"));
        } catch (RuntimeException e) {
            Log.e("Dc.TileUtils", "Failed to request listening state for " + key, e);
        }
    }
}
