/*
 * Shows a dialog that lists the apps stored by HighCpuUsageDao and offers a kill button and a
 * cancel button. onCreate reads the whole table once into appList and closes the activity at once
 * if it is empty. Otherwise it logs an analytics event when launched from the notification, then
 * builds and shows the dialog. Button and cancel handling belong to listener objects that receive
 * this activity, and onDestroy dismisses the dialog so it does not outlive the activity.
 */
package com.samsung.android.sm.anomaly.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;

import java.util.ArrayList;

import app.logging2.SALogger;

import cpu.usage.HighCpuUsageDao;

import ui.dialog.listener.DialogCancelListener;
import ui.dialog.listener.HighCpuAppAdapter;
import ui.dialog.listener.KillDialogClickListener;

public class HighCPUAppKillDialog extends BaseDialogActivity {
    public HighCPUAppKillDialog activity;

    public AlertDialog dialog;
    public ArrayList appList;

    @Override
    public final void onCreate(Bundle bundle) {
        this.activity = this;
        super.onCreate(bundle);
        View view = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.high_cpu_used_app_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_desc)).setText(this.activity.getString(R.string.notification_cpu_consuming_kill_dialog_description));
        ListView listView = (ListView) view.findViewById(R.id.tw_list_view);
        HighCpuUsageDao highCpuUsageDao = new HighCpuUsageDao(this.activity);
        // Copied into a new list, so the adapter and the listeners share this snapshot of the
        // table as it was when the dialog opened.
        this.appList = new ArrayList<>(highCpuUsageDao.getAll());
        SemLog.d("HighCPUAppKillDialog", "mList : " + this.appList.size());
        // With nothing to list, the activity finishes before any dialog is built, which leaves the
        // dialog field null.
        if (this.appList.isEmpty()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (!(intent == null || this.activity == null || intent.getIntExtra("from_notification", -1) != 1)) {
            // Only an extra equal to 1 counts; a missing extra reads as -1. The extra is removed
            // after the first read so later reads of this Intent object do not log the event
            // again.
            intent.removeExtra("from_notification");
            SALogger.insertEventLog(this.activity.getString(R.string.screen_HighCPUNotification), this.activity.getString(R.string.event_HighCPUMaximizeToFull));
        }
        listView.setAdapter(new HighCpuAppAdapter(this.activity, this.appList));
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(this.activity.getResources().getString(R.string.app_name)).setCancelable(true).setOnCancelListener(new DialogCancelListener(0, this));
        builder.setPositiveButton(this.activity.getResources().getString(R.string.notification_cpu_consuming_kill_button_text), new KillDialogClickListener(this, 0));
        builder.setNegativeButton(17039360, new KillDialogClickListener(this, 1));
        builder.setView(view);
        this.dialog = builder.create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    @Override
    public final void onDestroy() {
        AlertDialog alertDialog = this.dialog;
        // The field is null when onCreate returned early on an empty list, hence the check.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
