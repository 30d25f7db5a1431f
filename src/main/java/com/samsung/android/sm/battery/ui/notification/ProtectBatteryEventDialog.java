/*
 * Shows a protect-battery update alert as soon as the activity is created, with a reboot-now
 * button and a cancel button, each handled by ProtectBatteryClickListener under index 0 or 1. Back
 * and outside taps cannot cancel it, so only one of the two buttons closes it.
 */
package com.samsung.android.sm.battery.ui.notification;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import app.base.BaseDialogActivity;

import battery.protect.ProtectBatteryClickListener;

public class ProtectBatteryEventDialog extends BaseDialogActivity {
    public AlertDialog dialog;
    public ProtectBatteryEventDialog owner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.owner = this;
        this.dialog = new AlertDialog.Builder(this).setTitle(this.owner.getString(R.string.protect_battery_update_title)).setMessage(this.owner.getString(R.string.protect_battery_update_dialog_content)).setCancelable(false).setPositiveButton(this.owner.getString(R.string.kap_reboot_now), new ProtectBatteryClickListener(this, 0)).setNegativeButton(this.owner.getString(R.string.cancel), new ProtectBatteryClickListener(this, 1)).create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        // Together with setCancelable(false), this leaves the two buttons as the only way out.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }
}
