/*
 * Activity that shows an alert dialog listing the apps returned by an AppKillFilter and broadcasts
 * that list when the user confirms. onCreate loads the list and finishes at once if it is empty;
 * otherwise it logs an analytics event, fills the list view through AppListAdapter and shows the
 * dialog. Cancelling, the negative button and the positive button each hide the dialog and finish
 * the activity. Only the positive button sends the broadcast built by broadcastKillList and logs
 * one event per app. onDestroy dismisses the dialog if one was created.
 */
package com.samsung.android.sm.battery.ui.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.engine.battery.policy.AppKillFilter;
import com.samsung.android.sm.engine.battery.policy.AppKillFilterImpl;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class HighCPUAppKillDialog extends ThemedActivity {

    /**
     * Snapshot of the filter's list taken in onCreate; it feeds the adapter, the broadcast and the
     * per-app analytics, so all three see the same apps.
     */
    private ArrayList<AppData> appList;

    private Context context;
    private AlertDialog dialog;

    private void broadcastKillList(List<AppData> list) {
        ArrayList<String> alList = new ArrayList<>();
        for (AppData data : list) {
            // Each entry is the uid and package name joined by one space, e.g. uid 10123 and
            // com.example.app give "10123 com.example.app".
            String item = data.getUid() + " " + data.getPackageName();
            alList.add(item);
            Log.d("HighCPUAppKillDialog", "item : " + item);
        }
        Intent i = new Intent("com.samsung.android.sm.HIGH_CPU_LIST");
        i.putStringArrayListExtra("killingList", alList);
        context.sendBroadcast(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so every later use, including the listeners below, finds it
        // filled.
        context = this;
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.high_cpu_used_app_dialog, null);

        TextView textView = view.findViewById(R.id.dialog_desc);
        textView.setText(context.getString(R.string.notification_cpu_consuming_kill_dialog_description));

        ListView listView = view.findViewById(R.id.tw_list_view);

        AppKillFilter filter = new AppKillFilterImpl(context);
        // Copied into a new ArrayList so this activity works on its own list, independent of the
        // filter's.
        appList = new ArrayList<>(filter.getAppList());

        SemLog.d("HighCPUAppKillDialog", "mList : " + appList.size());

        // The return is needed so an empty list skips the analytics event and the dialog; dialog
        // stays null, which onDestroy checks.
        if (appList.isEmpty()) {
            finish();
            return;
        }
        AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPUNotification),
                context.getString(R.string.event_HighCPUMaximizeToFull));
        ListAdapter adapter = new AppListAdapter(context, appList);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPUKillDialog),
                        context.getString(R.string.event_HighCPUDialogCancel));
                // Qualified with the outer class because the callback parameter named dialog
                // shadows the field.
                HighCPUAppKillDialog.this.dialog.hide();
                finish();
            }
        });

        builder.setPositiveButton(context.getResources().getString(R.string.notification_cpu_consuming_kill_button_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HighCPUAppKillDialog.this.dialog.hide();
                        // The broadcast goes out before the per-app analytics loop and before
                        // finish.
                        broadcastKillList(appList);
                        for (int i = 0; i < appList.size(); i++) {
                            AnalyticsLogger.logEventWithDetail(context.getString(R.string.screen_HighCPUKillDialog),
                                    context.getString(R.string.event_HighCPUDialogCloseApps), appList.get(i).getPackageName());
                        }
                        finish();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPUKillDialog),
                        context.getString(R.string.event_HighCPUDialogCancel));
                HighCPUAppKillDialog.this.dialog.hide();
                finish();
            }
        });
        builder.setView(view);

        dialog = builder.create();
        // A touch outside cancels the dialog, which runs the OnCancelListener above and so also
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early for an empty list.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }
}
