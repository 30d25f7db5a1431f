/*
 * Hosts the battery customization-service and JalviBex selection dialogs for the tile, anchoring
 * each dialog to this activity. On first creation it shows the customization-service dialog with
 * haveParentDialog false. The dialogShowing flag survives recreation through the saved state, so a
 * recreated activity does not show a second copy.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.os.Bundle;

import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;

import app.battery.protection.BatteryCustomizationServiceDialog;
import app.battery.protection.JalviBexSelectDialog;
import app.battery.protection.TileDialogHost;

public class JalviBexTileDialogActivity extends BaseDialogActivity
        implements TileDialogHost {
    public JalviBexTileDialogActivity activity;
    public boolean dialogShowing;

    public final void showJalviBexSelectDialog(boolean checkOnResume) {
        SemLog.d("DC.JalviBexTileDialogActivity", "showJalviBexSelectDialog");
        JalviBexSelectDialog dialog = new JalviBexSelectDialog();
        dialog.setAnchor(this.activity);
        // Passed through to the dialog unchanged.
        dialog.checkOnResume = checkOnResume;
        dialog.show(getSupportFragmentManager(), JalviBexSelectDialog.class.getName());
    }

    public final void showActivateCustomizationServiceDialog(boolean shouldCheckOnResume) {
        SemLog.d("DC.JalviBexTileDialogActivity", "showActivateCustomizationServiceDialog");
        BatteryCustomizationServiceDialog dialog = new BatteryCustomizationServiceDialog();
        dialog.setAnchor(this.activity);
        dialog.inTile = true;
        // The argument is stored as haveParentDialog, and inTile is always set for dialogs opened
        // from here.
        dialog.haveParentDialog = shouldCheckOnResume;
        dialog.show(getSupportFragmentManager(), BatteryCustomizationServiceDialog.class.getName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // Restoring the flag first is what stops the dialog from being shown again after
        // recreation.
        if (savedInstanceState != null) {
            this.dialogShowing = savedInstanceState.getBoolean("key_dialog_showing");
        }
        if (!this.dialogShowing) {
            showActivateCustomizationServiceDialog(false);
        }
        // Set after the check, so the flag is saved as true from the first creation onward.
        this.dialogShowing = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("key_dialog_showing", this.dialogShowing);
        super.onSaveInstanceState(outState);
    }
}
