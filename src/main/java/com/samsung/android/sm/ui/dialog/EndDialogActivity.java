/*
 * Shows a non-cancelable confirmation dialog as soon as the activity is created, using package
 * names read from the launching intent's "problematic_packages" string array. Confirming calls
 * forceStop and then finishes the activity, while cancelling only finishes it. The packages field
 * is filled before the dialog is built, so it is set by the time the confirm listener reads it.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alterel.sdk.R;

public class EndDialogActivity extends com.samsung.android.sm.ui.base.BaseActivity {
    /**
     * Stays null when there is no intent or the extra is absent, and forceStop then passes null to
     * both helpers.
     */
    private String[] packages;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Read in each onCreate, so a recreated activity reads the intent again and shows a
            // new dialog.
            this.packages = getProblematicPackages(intent);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        // setCancelable(false) blocks back-key and outside-touch dismissal, so the activity ends
        // only through one of the two buttons.
        alertDialogBuilder.setTitle(com.samsung.android.lool.R.string.force_stop).setMessage(com.samsung.android.lool.R.string.force_stop_dlg_text).setCancelable(false).setNegativeButton(com.samsung.android.lool.R.string.cancel, new CancelClickListener(this)).setPositiveButton(R.string.ok, new ConfirmClickListener(this));
        alertDialogBuilder.create().show();
    }

    // Force-stops the problematic packages and drops the state kept for them.
    final void forceStop() {
        com.samsung.android.sm.common.PackageUtils.forceStopPackages(this.context, this.packages, 0);
        com.samsung.android.sm.base.AppController.clearPackages(this.context, this.packages);
    }

    public String[] getProblematicPackages(Intent intent) {
        return intent.getStringArrayExtra("problematic_packages");
    }

    static final class CancelClickListener implements DialogInterface.OnClickListener {
        private final EndDialogActivity activity;

        CancelClickListener(EndDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    static final class ConfirmClickListener implements DialogInterface.OnClickListener {
        private final EndDialogActivity activity;

        ConfirmClickListener(EndDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // forceStop runs synchronously in the click callback, before the activity finishes.
            activity.forceStop();
            activity.finish();
        }
    }
}
