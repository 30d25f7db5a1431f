/*
 * Lists the apps found by HighCpuAppFinder in a dialog and offers to kill them or cancel. onCreate
 * clears notification 10, loads the apps, logs an analytics event and builds an AlertDialog around
 * a custom view filled by an AppListAdapter. With no apps it closes at once without a dialog. The
 * dialog field is what onDestroy dismisses.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.highcpu.HighCpuAppFinder;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class HighCPUAppKillDialog extends BaseDialogActivity {

 	AlertDialog dialog;
 	Context context;
 	ArrayList<AppData> apps = new ArrayList<>();

 	private TextView descView;
	private ListView listView;
	private AppListAdapter adapter;
	private AlertDialog.Builder builder;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		context = this;
		super.onCreate(savedInstanceState);

		NotificationHelper.cancelNotification(10, context);

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.high_cpu_used_app_dialog, null);
		descView = (TextView) view.findViewById(R.id.dialog_desc);
        descView.setText(context.getString(R.string.notification_cpu_consuming_kill_dialog_description));
        listView = (ListView) view.findViewById(R.id.tw_list_view);

		// Replaces the initial empty list; size() is read right after, so a non-null result is
		// required.
		apps = HighCpuAppFinder.getHighCpuApps(context);
		SemLog.secD("HighCPUAppKillDialog", "mConsumingInfo : " + apps.size());
		// No apps means finish without a dialog, which leaves dialog null for onDestroy.
		if (apps.size() == 0) {
			finish();
		}
		else {
			// The event is logged only when there are apps to show.
			AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPUNotification),
					context.getString(R.string.event_HighCPUMaximizeToFull));
			adapter = new AppListAdapter(context, apps);
			listView.setAdapter(adapter);
			builder = new AlertDialog.Builder(this);
			builder.setTitle(context.getResources().getString(R.string.app_name));
			builder.setCancelable(true);
			builder.setOnCancelListener(new HighCpuCancelListener(this));
			builder.setPositiveButton(context.getResources().getString(
					R.string.notification_cpu_consuming_kill_button_text),
					new HighCpuKillListener(this));
			builder.setNegativeButton(android.R.string.cancel, new HighCpuNegativeListener(this));
			builder.setView(view);
			dialog = builder.create();
			// A touch outside counts as a cancel and reaches the cancel listener.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Guards the early-finish case; dismissing before destruction avoids a leaked dialog
		// window.
		if (null != dialog) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
