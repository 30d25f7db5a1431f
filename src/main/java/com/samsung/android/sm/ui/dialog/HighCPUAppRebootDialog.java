/*
 * Offers a restart for high CPU use in a dialog with restart and cancel buttons. onCreate clears
 * notification 10 and logs the same analytics event as the kill dialog. It reuses the high CPU
 * layout with its list hidden, so only the message shows, and it always builds and shows the
 * dialog.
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
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;

public class HighCPUAppRebootDialog extends BaseDialogActivity {

 	AlertDialog dialog;
 	Context context;

 	private TextView messageView;
	private AlertDialog.Builder builder;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		NotificationHelper.cancelNotification(10, this);

		AnalyticsLogger.logEvent(context.getString(R.string.screen_HighCPUNotification),
				context.getString(R.string.event_HighCPUMaximizeToFull));
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.high_cpu_used_app_dialog, null);
		messageView = (TextView) view.findViewById(R.id.dialog_desc);
		ListView listView = (ListView) view.findViewById(R.id.tw_list_view);
		// The shared layout's list gets no data here, so it is hidden to leave only the message.
		listView.setVisibility(View.GONE);
		builder = new AlertDialog.Builder(this);
		builder.setTitle(context.getResources().getString(R.string.app_name));
		builder.setCancelable(true);
		builder.setOnCancelListener(new RebootCancelListener(this));
		builder.setPositiveButton(context.getResources().getString(R.string.restart),
				new RebootRestartListener(this));
		builder.setNegativeButton(android.R.string.cancel, new RebootNegativeListener(this));
		builder.setView(view);
		messageView.setText(context.getResources().getString(
				R.string.notification_cpu_consuming_reboot_dialog_description));
		dialog = builder.create();
		// A touch outside cancels the dialog and reaches the cancel listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before the activity dies avoids a leaked dialog window.
		if (null != dialog) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
