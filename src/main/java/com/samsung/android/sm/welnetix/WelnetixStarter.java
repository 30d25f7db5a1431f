/*
 * Content provider used only for its startup hook. When created, it checks the "welneTix" feature
 * flag and, if that is supported, registers one WelnetixCommandHandler for a fixed set of voice
 * action names. Every data operation throws UnsupportedOperationException, so the provider serves
 * no queries or writes.
 */
package com.samsung.android.sm.welnetix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import core.shared.app.module.config.FeatureConfig;
import core.shared.app.voice.command.VoiceActionRegistry;

public class WelnetixStarter extends ContentProvider {
    public int delete(Uri uri, String str, String[] strArr) {
        throw new UnsupportedOperationException("Unsupported operation delete");
    }

    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Unsupported operation getType");
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Unsupported operation insert");
    }

    /**
     * Android creates content providers while the application process starts, before
     * Application.onCreate, so registration happens early. Returning true reports a successful
     * load even when the feature is off.
     */
    public boolean onCreate() {
        if (FeatureConfig.isSupported("welneTix")) {
            a();
        }
        return true;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        throw new UnsupportedOperationException("Unsupported operation query");
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("Unsupported operation update");
    }

    // Registers the handler for every supported voice action
    private void a() {
        // init runs with the provider's context before getInstance is used for any registration.
        VoiceActionRegistry.init(getContext());
        // A single handler instance serves all fourteen action names.
        WelnetixCommandHandler welnetixCommandHandler = new WelnetixCommandHandler();
        // Each name is registered exactly as written, spelling included.
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.OneClickOptimization", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.OptimizeItem", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.ShowDeviceStatus", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.ShowItem", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOffPerformanceMode", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOnPerformanceMode", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOffPowerSavingMode", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOnPowerSavingMode", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.IsFeatureSupported", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOnAutoRestart", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOffAutoRestart", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOnWirelessPririDex", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.TurnOffWirelessPririDex", welnetixCommandHandler);
        VoiceActionRegistry.getInstance().register("viv.deviceMaintenanceApp.GetBatteryLevel", welnetixCommandHandler);
    }
}
