/*
 * Quick Settings tile service that chooses between two tile controllers depending on whether the
 * processing-speed feature is supported. getController builds the chosen controller once, caches
 * it in bridge and returns that instance on every later call. getTag applies the same feature
 * check to report the tag. When the tile is removed on a device with the feature, the service
 * enables the processing-speed tile component and disables its own.
 */
package com.samsung.android.sm.enhancedcpu;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.quicktile.BaseQuickTileService;
import app.quicktile.TileController;

import app.request.queue.AlreToConfig;

import processing.tile.EnhancedCpuManager;
import processing.tile.EnhancedCpuTileBridge;
import processing.tile.ProcessingSpeedDcTileBridge;
import processing.tile.ProcessingSpeedManager;

public class EnhancedCpuTile extends BaseQuickTileService {
    /**
     * Cached controller: null until the first getController call, then reused for the rest of the
     * service's life.
     */
    public TileController bridge = null;
    
    @Override
    public final TileController getController() {
        // Used only for the log line: it names the branch that built the controller, or falls back
        // to the legacy tag when a cached controller is returned.
        String str;
        SemLog.d("EnhancedLegacy.Tile", "getBridge()");
        if (this.bridge == null) {
            if (ProcessingSpeedManager.isFeatureSupported()) {
                this.bridge = new ProcessingSpeedDcTileBridge(getApplicationContext());
                str = "ProcessingSpeed.Tile";
            } else {
                Context applicationContext = getApplicationContext();
                // The legacy bridge's context and manager fields are assigned directly after
                // construction, and both use the application context.
                EnhancedCpuTileBridge tileBridge = new EnhancedCpuTileBridge();
                tileBridge.context = applicationContext;
                tileBridge.manager = new EnhancedCpuManager(applicationContext);
                this.bridge = tileBridge;
                str = "EnhancedProcessing.Tile";
            }
        } else {
            str = "EnhancedLegacy.Tile";
        }
        Log.d("EnhancedLegacy.Tile", "return " + str);
        return this.bridge;
    }

    @Override
    public final String getTag() {
        // Runs the feature check again and does not look at the cached bridge.
        if (ProcessingSpeedManager.isFeatureSupported()) {
            return "ProcessingSpeed.Tile";
        }
        return "EnhancedProcessing.Tile";
    }

    @Override // android.service.quicksettings.TileService
    public final void onTileRemoved() {
        super.onTileRemoved();
        // Devices without the feature skip this block, so removing the tile leaves component
        // states as they are.
        if (ProcessingSpeedManager.isFeatureSupported()) {
            try {
                SemLog.i("EnhancedLegacy.Tile", "updateComponent");
                String configPackageName = AlreToConfig.configPackageName;
                // Enables ProcessingSpeedTile and disables this tile; DONT_KILL_APP
                // keeps the app process from being killed.
                getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(configPackageName, "com.samsung.android.sm.enhancedcpu.ProcessingSpeedTile"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(configPackageName, "com.samsung.android.sm.enhancedcpu.EnhancedCpuTile"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e3) {
                SemLog.w("EnhancedLegacy.Tile", "Exception", e3);
            }
        }
    }
}
