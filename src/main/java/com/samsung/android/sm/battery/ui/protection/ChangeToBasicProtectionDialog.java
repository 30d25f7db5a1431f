/*
 * Shows a one-button alert saying protection changed to basic, with tablet or phone wording chosen
 * from the "screen.res.tablet" property. The OK button is handled by DispatchingClickListener with
 * code 11. The activity listens for the dialog's dismissal and finishes then, so it does not stay
 * behind once the alert is gone.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import app.base.BaseDialogActivity;

import app.ui.DispatchingClickListener;

import app.compat.DcFeatureConfig;

public class ChangeToBasicProtectionDialog extends BaseDialogActivity implements DialogInterface.OnDismissListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // When the tablet property is disabled, the phone wording is shown.
        builder.setMessage(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? getString(R.string.changed_to_basic_dialog_content_tablet) : getString(R.string.changed_to_basic_dialog_content_phone)).setOnDismissListener(this).setNeutralButton(R.string.ok, new DispatchingClickListener(11, this));
        AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.show();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal, through the button or otherwise, ends the host activity.
        finish();
    }
}
