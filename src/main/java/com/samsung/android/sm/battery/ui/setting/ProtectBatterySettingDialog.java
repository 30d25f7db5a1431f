/*
 * Asks the user to confirm turning the protect battery setting on or off, with a reboot as the
 * confirming action. onCreate records the "caller" extra and opens the dialog at once. showDialog
 * reads JalviBexSettings.isProtectBatteryEnabled, chooses the turn-on or turn-off message from it
 * and hands the same value to the reboot listener. rebootDevice and logSwitchEvent are reached
 * through the dialog listeners, and onDestroy dismisses and clears the dialog.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import base.device.care.common.ui.SmBaseTileActivity;
import settings.JalviBexSettings;

public class ProtectBatterySettingDialog extends SmBaseTileActivity {
    Context context;
    public AlertDialog dialog;
    /**
     * Starts empty and may become null when the intent lacks a "caller" extra; either way
     * logSwitchEvent logs nothing.
     */
    private String mCaller = "";
    int offValue = 0;
    int onValue = 1;

    final void rebootDevice() {
        // A null PowerManager makes this a no-op instead of a crash.
        PowerManager pm = (PowerManager) this.context.getSystemService("power");
        if (pm != null) {
            pm.reboot("PROTECT_BATTERY");
        }
    }

    final void logSwitchEvent(boolean isChecked) {
        if ("BatterySettings".equals(this.mCaller)) {
            // The logged value is 0 when isChecked is true and 1 otherwise; only the screen and
            // event names depend on the caller.
            SamsungAnalyticsLogger.logEvent(this.context.getString(R.string.screen_BatterySettings), this.context.getString(R.string.event_BatterySettings_ProtectBatterySwitch), isChecked ? 0L : 1L);
        } else if ("ProtectBatterySettings".equals(this.mCaller)) {
            SamsungAnalyticsLogger.logEvent(this.context.getString(R.string.screen_ProtectBattery), this.context.getString(R.string.event_ProtectBattery_Switch), isChecked ? 0L : 1L);
        }
    }

    public void showDialog() {
        boolean isChecked = JalviBexSettings.isProtectBatteryEnabled(this.context);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.protect_battery_dialog_title).setCancelable(true).setNegativeButton(R.string.cancel, new ProtectBatteryCancelListener(this)).setPositiveButton(R.string.kap_reboot_now, new ProtectBatteryRebootListener(this, isChecked));
        // The current value picks the message: disabled shows the turn-on text, enabled shows the
        // turn-off text.
        if (!isChecked) {
            builder.setMessage(R.string.protect_battery_dialog_description_turn_on);
        } else {
            builder.setMessage(R.string.protect_battery_dialog_description_turn_off);
        }
        builder.setOnCancelListener(new ProtectBatteryDismissListener(this));
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = getIntent();
        if (intent != null) {
            this.mCaller = intent.getStringExtra("caller");
        }
        showDialog();
    }

    @Override
    protected void onDestroy() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        // Cleared after dismissing so no reference to the closed dialog remains.
        this.dialog = null;
        super.onDestroy();
    }
}
