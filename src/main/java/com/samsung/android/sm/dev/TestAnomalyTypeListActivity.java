/*
 * Test dialog listing a fixed set of anomaly types to choose from. onCreate hides the loading
 * spinner, since the list is built in memory, and fills an AnomalyListAdapter with LogLine
 * entries. It then shows a dialog whose OK button goes to AnomalyTypeSelectListener and whose
 * Cancel button goes to ActivityFinishClickListener. onDestroy dismisses the dialog.
 */
package com.samsung.android.sm.dev;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.ActivityFinishClickListener;

import app.scroll.AnchoredDialogActivity;

import java.util.ArrayList;

import app.testmenu.LogLine;
import app.testmenu.AnomalyListAdapter;
import app.testmenu.AnomalyTypeSelectListener;

public class TestAnomalyTypeListActivity extends AnchoredDialogActivity {

  public TestAnomalyTypeListActivity activityContext;
  public ListView listView;
  public AlertDialog dialog;
  public AnomalyListAdapter typeAdapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContext = this;

    if (dialog != null) dialog.dismiss();
    View dialogView = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
    listView = dialogView.findViewById(R.id.anomalyList);
    dialogView.findViewById(R.id.loading).setVisibility(View.GONE);
    typeAdapter = new AnomalyListAdapter(activityContext);
    ArrayList logs = new ArrayList<>();
    logs.clear();
    // Each entry pairs a display label with the numeric code shown in its brackets. There are 14
    // entries, and they are displayed in the order listed here.
    logs.add(new LogLine("[5000] OVER_OCCUAPTION(MEMORY ANOMALY)", 5000));
    logs.add(new LogLine("[1] EXCESSIVE_WAKELOCK_ALL_SCREEN_OFF", 1));
    logs.add(new LogLine("[2] EXCESSIVE_WAKEUPS_IN_BACKGROUND", 2));
    logs.add(new LogLine("[13] EXCESSIVE_BACKGROUND_SYNCS", 13));
    logs.add(new LogLine("[14] EXCESSIVE_GPS_SCANS_IN_BACKGROUND", 14));
    logs.add(new LogLine("[15] EXCESSIVE_JOB_SCHEDULING", 15));
    logs.add(new LogLine("[16] EXCESSIVE_MOBILE_NETWORK_IN_BACKGROUND", 16));
    logs.add(new LogLine("[27] EXCESSIVE_CPU_USAGE_IN_BACKGROUND", 27));
    logs.add(new LogLine("[1007] EXCESSIVE_THREAD_CPU_USAGE", 1007));
    logs.add(new LogLine("[1008] EXCESSIVE_APP_ERROR", 1008));
    logs.add(new LogLine("[1009] EXCESSIVE_APP_BINDER", 1009));
    logs.add(new LogLine("[1020] EXCESSIVE_FOREGROUND_SERVICE", 1020));
    logs.add(new LogLine("[1022] EXCESSIVE_BLUETOOTH_SCAN", 1022));
    logs.add(new LogLine("[1501] ABNORMAL_BATTERY_DRAIN_ALL_SCREEN_OFF", 1501));
    // The items are assigned before the adapter is attached, so the list renders them from the
    // start.
    typeAdapter.items = logs;
    listView.setAdapter(typeAdapter);

    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
    builder.setView(dialogView);
    builder.setTitle(R.string.settings_test_title_anomaly_type);
    ((TextView) dialogView.findViewById(R.id.title)).setText(R.string.select_items);
    builder.setPositiveButton(R.string.ok, new AnomalyTypeSelectListener(this));
    builder.setNegativeButton(R.string.cancel, new ActivityFinishClickListener(9, this));
    dialog = builder.create();
    dialog.show();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Dismissing here avoids leaking the dialog window when the activity is destroyed while the
    // dialog is showing.
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
