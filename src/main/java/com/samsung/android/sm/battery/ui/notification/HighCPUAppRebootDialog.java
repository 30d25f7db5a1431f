/*
 * Activity that asks whether to restart the device and reboots it on confirmation. onCreate logs
 * an analytics event, inflates the same layout as HighCPUAppKillDialog with its list hidden, and
 * shows an alert dialog carrying a reboot description. Cancelling, touching outside and the
 * negative button each log a cancel event, hide the dialog and finish. The positive button logs a
 * restart event and calls rebootDevice before finishing. onDestroy dismisses the dialog.
 */
package com.samsung.android.sm.battery.ui.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;

public class HighCPUAppRebootDialog extends ThemedActivity {

    private AlertDialog dialog;
    private Context context;

    private void rebootDevice() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Skips the reboot if the power service is unavailable; "HIGH_CPU_USAGE" is passed as the
        // reboot reason.
        if (powerManager != null)
            powerManager.reboot("HIGH_CPU_USAGE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate but before any listener exists, so every callback below
        // sees it set.
        context = this;
        AnalyticsLogger.logEvent(getString(R.string.screen_HighCPUNotification),
                context.getString(R.string.event_HighCPUMaximizeToFull));

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.high_cpu_used_app_dialog, null);

        TextView textView = view.findViewById(R.id.dialog_desc);
        ListView listView = view.findViewById(R.id.tw_list_view);
        // GONE removes the list from layout entirely; no adapter is ever set on it here.
        listView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPURebootDialog),
                        context.getString(R.string.event_HighCPUDialogCancel));
                HighCPUAppRebootDialog.this.dialog.hide();
                finish();
            }
        });

        builder.setPositiveButton(context.getResources().getString(R.string.restart),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPURebootDialog),
                                context.getString(R.string.event_HighCPUDialogRestart));
                        HighCPUAppRebootDialog.this.dialog.hide();
                        // The dialog is hidden first; finish runs only if reboot returns to this
                        // code.
                        rebootDevice();
                        finish();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPURebootDialog),
                        context.getString(R.string.event_HighCPUDialogCancel));
                HighCPUAppRebootDialog.this.dialog.hide();
                finish();
            }
        });
        builder.setView(view);

        // Setting the text after setView still shows, since the dialog holds this same view
        // object.
        textView.setText(context.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Null only if the activity is destroyed before onCreate reached create().
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }
}
