/*
 * Builds the protect battery confirmation dialog and performs the switch. The current state is
 * read once from JalviBexHelper when the factory is constructed; it picks the turn-on or turn-off
 * message and is the value toggleProtectBattery inverts. Toggling writes the inverted value to the
 * system protect_battery setting, logs it for the screen that opened the dialog, then asks
 * PowerManager to reboot.
 */
package app.battery.ui;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.battery.JalviBexHelper;
import app.logging2.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;
import ui.dialog.listener.DialogCancelListener;

public class ProtectBatteryDialogFactory implements DialogFactory {
    public final Context context;
    public final String screenName;
    /**
     * Captured at construction; later changes to the setting are not seen by this instance.
     */
    public final boolean protectEnabled;
    public AlertDialog dialog;

    public ProtectBatteryDialogFactory(Context context, String screenName) {
        this.context = context;
        this.screenName = screenName;
        this.protectEnabled = JalviBexHelper.isJalviBexActive(context);
    }

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.protect_battery_dialog_title)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogButtonListener(this, 0))
                .setPositiveButton(R.string.kap_reboot_now, new DialogButtonListener(this, 1));

        // When protection is off the dialog describes turning it on, and when it is on, turning it
        // off.
        if (!protectEnabled) {
            alertDialogBuilder.setMessage(R.string.protect_battery_dialog_description_turn_on);
        } else {
            alertDialogBuilder.setMessage(R.string.protect_battery_dialog_description_turn_off);
        }
        alertDialogBuilder.setOnCancelListener(new DialogCancelListener(8, this));

        // The built dialog is stored in the field as well as returned.
        dialog = alertDialogBuilder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static void toggleProtectBattery(ProtectBatteryDialogFactory controller) {
        Context context = controller.context;
        boolean currentState = controller.protectEnabled;

        SemLog.d("ProtectBatteryStateUpdate", "set protect battery enabled : " + currentState);
        try {
            // Example: protectEnabled true writes 0 and logs 0; protectEnabled false writes 1 and
            // logs 1. A failed write is only logged, and the reboot below still runs.
            Settings.System.putInt(context.getContentResolver(), "protect_battery", !currentState ? 1 : 0);
        } catch (Exception e2) {
            SemLog.e("ProtectBatteryStateUpdate", "Failed to set KEY_PROTECT_BATTERY", e2);
        }

        // Only these two screen names log an event; any other name, including null, skips
        // analytics because equals is called on the literal.
        if ("BatterySettings".equals(controller.screenName)) {
            SALogger.insertEventLogWithValue(context.getString(R.string.screen_BatterySettings),
                context.getString(R.string.event_BatterySettings_ProtectBatterySwitch),
                currentState ? 0L : 1L);
        } else if ("ProtectBatterySettings".equals(controller.screenName)) {
            SALogger.insertEventLogWithValue(context.getString(R.string.screen_ProtectBattery),
                context.getString(R.string.event_ProtectBattery_Switch),
                currentState ? 0L : 1L);
        }

        // If the power service is unavailable nothing happens; otherwise the device reboots with
        // the reason PROTECT_BATTERY.
        PowerManager pm = (PowerManager) context.getSystemService("power");
        if (pm != null) {
            pm.reboot("PROTECT_BATTERY");
        }
    }
}
