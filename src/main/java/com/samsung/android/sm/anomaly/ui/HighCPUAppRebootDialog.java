/*
 * Shows a dialog that suggests restarting the device. It reuses the high-CPU dialog layout, hides
 * that layout's list and replaces its description text. onCreate first logs the maximize event
 * when the launch intent carries from_notification equal to 1, then builds and shows the dialog.
 * Restart, cancel and dismissal are handed to listener objects that receive this activity, and
 * onDestroy dismisses the dialog before the activity goes away.
 */
package com.samsung.android.sm.anomaly.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import app.base.BaseDialogActivity;

import app.logging2.SALogger;

import ui.dialog.listener.CancelDialogListener;
import ui.dialog.listener.RebootDialogClickListener;

public class HighCPUAppRebootDialog extends BaseDialogActivity {
    public AlertDialog dialog;
    public HighCPUAppRebootDialog activity;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        Intent intent = getIntent();
        // A missing extra reads as -1, so only a launch flagged with 1 is logged. The extra is
        // then removed so later reads of this Intent object cannot log the event twice.
        if (intent != null && this.activity != null && intent.getIntExtra("from_notification", -1) == 1) {
            intent.removeExtra("from_notification");
            SALogger.insertEventLog(this.activity.getString(R.string.screen_HighCPUNotification), this.activity.getString(R.string.event_HighCPUMaximizeToFull));
        }
        AlertDialog.Builder builder;
        TextView textView;
        View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.high_cpu_used_app_dialog, null);
        textView = (TextView) inflate.findViewById(R.id.dialog_desc);
        // This dialog does not use the shared layout's list, so it is taken out of the layout.
        inflate.findViewById(R.id.tw_list_view).setVisibility(View.GONE);
        builder = new AlertDialog.Builder(this);
        builder.setTitle(this.activity.getResources().getString(R.string.app_name));
        builder.setCancelable(true);
        builder.setOnCancelListener(new CancelDialogListener(this, 0));
        // Both buttons share RebootDialogClickListener and are told apart only by its second
        // argument, 0 for restart and 1 for the negative button.
        builder.setPositiveButton(this.activity.getResources().getString(R.string.restart), new RebootDialogClickListener(this, 0));
        builder.setNegativeButton(17039360, new RebootDialogClickListener(this, 1));
        builder.setView(inflate);
        textView.setText(this.activity.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description));
        this.dialog = builder.create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    @Override
    public final void onDestroy() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
