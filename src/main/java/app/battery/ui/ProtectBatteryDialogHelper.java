/*
 * Builds the protect-battery confirmation dialog and applies the change. The enabled state is read
 * once, at construction. The dialog message describes turning the feature on or off according to
 * that state. The confirm button leads to toggleProtectBattery, which writes the opposite value to
 * the protect_battery system setting, logs an analytics event for a known caller and requests a
 * reboot.
 */
package app.battery.ui;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import analytics.SALogger;
import settings.JalviBexSettings;
import ui.dialog.listener.DialogCancelListener;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public final class ProtectBatteryDialogHelper implements DialogProvider {
    public AlertDialog dialog;
    public final Context context;
    public final String caller;
    /**
     * This is a snapshot taken at construction, and toggling writes its opposite; for example, a
     * helper built while the feature is enabled always writes 0.
     */
    public final boolean protectEnabled;

    public ProtectBatteryDialogHelper(Context context, String caller) {
        this.context = context;
        this.caller = caller;
        this.protectEnabled = JalviBexSettings.isProtectBatteryEnabled(context);
    }

    public static void toggleProtectBattery(ProtectBatteryDialogHelper helper) {
        Context context = helper.context;

        boolean enabled = helper.protectEnabled;
        SemLog.d("ProtectBatteryStateUpdate", "set protect battery enabled : " + enabled);

        try {
            // A write failure is logged, and the reboot below still runs.
            Settings.System.putInt(context.getContentResolver(), "protect_battery", enabled ? 0 : 1);
        } catch (Exception e) {
            SemLog.e("ProtectBatteryStateUpdate", "Failed to set KEY_PROTECT_BATTERY", e);
        }

        String caller = helper.caller;
        // Only the two known caller names log analytics; any other caller skips logging.
        if ("BatterySettings".equals(caller)) {
            SALogger.sendEventWithValue(context.getString(R.string.screen_BatterySettings), context.getString(R.string.event_BatterySettings_ProtectBatterySwitch), enabled ? 0L : 1L);
        } else if ("ProtectBatterySettings".equals(caller)) {
            SALogger.sendEventWithValue(context.getString(R.string.screen_ProtectBattery), context.getString(R.string.event_ProtectBattery_Switch), enabled ? 0L : 1L);
        }

        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        // The reboot reason is PROTECT_BATTERY; when no PowerManager is available, the setting is
        // still written but no reboot happens.
        if (powerManager != null) powerManager.reboot("PROTECT_BATTERY");
    }

    @Override
    public final AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.protect_battery_dialog_title)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogButtonListener(this, 0))
                .setPositiveButton(R.string.kap_reboot_now, new DialogButtonListener(this, 1));

        if (!protectEnabled) {
            builder.setMessage(R.string.protect_battery_dialog_description_turn_on);
        } else {
            builder.setMessage(R.string.protect_battery_dialog_description_turn_off);
        }

        builder.setOnCancelListener(new DialogCancelListener(8, this));

        AlertDialog alertDialog = builder.create();
        // The dialog is kept on the helper so that DialogButtonListener can dismiss it for the
        // cancel button.
        this.dialog = alertDialog;
        alertDialog.seslSetBackgroundBlurEnabled(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
