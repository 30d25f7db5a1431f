/*
 * Activity that shows a restart prompt for an abnormal-reset notification and picks a reset reason
 * from the "from" extra. onCreate builds and shows the dialog, and onDestroy dismisses it. Both
 * buttons and the cancel action are wired to listener objects that get this activity and a mode
 * number.
 */
package com.samsung.android.sm.external.welnetix.ui;

import ui.dialog.listener.DialogCancelListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.samsung.android.lool.R;

import app.base.BaseDialogActivity;

import app.gartetix.RebootDialogListener;

import java.util.Objects;

public class WelnetixAnomalyRebootDialog extends BaseDialogActivity {
    /**
     * Refers to this same activity and is set first in onCreate.
     */
    public WelnetixAnomalyRebootDialog activity;
    public AlertDialog dialog;
    /**
     * Stays null when the "from" extra is missing or has any other value; Objects.equals handles a
     * null extra without throwing.
     */
    public String resetReason = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        String stringExtra = getIntent().getStringExtra("from");
        View viewInflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.high_cpu_used_app_dialog, null);

        ((TextView) viewInflate.findViewById(R.id.dialog_desc)).setText(this.activity.getResources().getString(R.string.abnormal_reset_notification_title));

        // For example, "from_high_cpu" gives "HIGH_CPU_USAGE", and "from_high_memory" gives
        // "full_reset.dc".
        if (Objects.equals(stringExtra, "from_high_cpu")) {
            this.resetReason = "HIGH_CPU_USAGE";
        } else if (Objects.equals(stringExtra, "from_high_memory")) {
            this.resetReason = "full_reset.dc";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.activity.getResources().getString(R.string.app_name));
        dialog.setCancelable(true);
        // Back presses and touches outside the dialog go through this listener, not the negative
        // button.
        dialog.setOnCancelListener(new DialogCancelListener(7, this));
        // Both buttons use the same listener class, told apart by mode 0 for restart and 1 for
        // cancel.
        dialog.setPositiveButton(this.activity.getResources().getString(R.string.restart), new RebootDialogListener(this, 0));
        dialog.setNegativeButton(android.R.string.cancel, new RebootDialogListener(this, 1));
        dialog.setView(viewInflate);
        this.dialog = dialog.create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed here so it does not stay showing after its activity is
        // destroyed.
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }
        super.onDestroy();
    }
}
