/*
 * Shows a one-off dialog asking the user to turn on the customization service, with onCreate
 * building the dialog and then showing it. The Turn on button, the Cancel button and a cancel by
 * dismissal all go through dismissAndFinish, so closing the dialog in any way also finishes the
 * activity. Turn on first opens the VelmelinUtils main page with false.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.lool.R;

import app.velmelin.utils.VelmelinUtils;

import com.samsung.android.sm.base.BaseActivity;

public class TurnOnCustomizationDialogActivity extends BaseActivity {
    public AlertDialog dialog = null;

    private void handleTurnOn(DialogInterface d, int w) {
        VelmelinUtils.openVelmelinMainPage(this, false);
        dismissAndFinish();
    }

    private void handleCancel(DialogInterface d, int w) {
        dismissAndFinish();
    }

    private void handleCancelled(DialogInterface d) {
        dismissAndFinish();
    }

    public final void dismissAndFinish() {
        // The dismiss is skipped once the activity is destroyed or the dialog is already gone, but
        // finish still runs in every case.
        if (!isDestroyed() && (dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    public final void createDialog() {
        // Keeps createDialog idempotent, so a second call never replaces a dialog that may already
        // be showing.
        if (dialog != null) {
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.customization_service_title))
                .setMessage(getString(R.string.customization_service_dialog_description))
                .setPositiveButton(R.string.customization_service_turn_on, this::handleTurnOn)
                .setNegativeButton(R.string.customization_service_cancel, this::handleCancel)
                .setOnCancelListener(this::handleCancelled);
        dialog = b.create();
    }

    public final void showDialog() {
        if (isDestroyed() || dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDialog();
        showDialog();
    }
}
