/*
 * Test dialog that writes a fake anomaly history row for one chosen app. onCreate reads the type
 * and action_type extras, starts an icon cache loader thread, shows an AlertDialog listing apps
 * through AnomalyAppAdapter and queues a load task on a single-thread executor. setLoadingState
 * swaps the spinner and the list while loading. insertHistory turns the day, hour and minute
 * pickers into a past timestamp, inserts a row into HistoryProvider and finishes on success.
 * onDestroy tears down the dialog, executor and loader thread.
 */
package com.samsung.android.sm.dev;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.picker.widget.SeslNumberPicker;

import app.analytics.util.AppIconCache;
import app.floatingbottom.CallbackDispatcher;
import app.scroll.AnchoredDialogActivity;
import app.selectlist.TaskRunner;
import app.testmenu.AnomalyAppAdapter;
import app.testmenu.OnShowDialogListener;

import jalrilor.DialogClickHandler;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import provider.HistoryProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("WrongConstant")
public class TestAnomalyHistoryInsertActivity extends AnchoredDialogActivity {
    /**
     * Values shown by the minute picker. The picker's value is an index into this array, so index
     * 3 means 30 minutes.
     */
    public static final String[] MINUTE_OPTIONS = {"0", "10", "20", "30", "40", "50"};

    public TestAnomalyHistoryInsertActivity activityContext;
    public ProgressBar progressBar;
    public ListView listView;
    public TextView titleView;
    public AlertDialog dialog;
    public AnomalyAppAdapter anomalyAdapter;
    public AppIconCache anomalyDb;
    public ExecutorService executor;
    /**
     * 2 when the type extra is anomaly_sub, otherwise 1.
     */
    public int anomalyType;
    /**
     * 1 selects the optimize title and label; any other value, including the default 0, uses
     * deepsleep. It is also written to the row's action column.
     */
    public int actionType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        executor = Executors.newSingleThreadExecutor();
        anomalyDb = new AppIconCache(activityContext);
        anomalyDb.startLoaderThread();

        String intentType = getIntent().getStringExtra("type");
        if ("anomaly_sub".equals(intentType)) {
            anomalyType = 2;
        } else {
            anomalyType = 1;
        }
        actionType = getIntent().getIntExtra("action_type", 0);

        // On a new instance dialog is still null, so this only dismisses a dialog left over from
        // an earlier run of onCreate on the same object.
        if (dialog != null) dialog.dismiss();
        View dialogView = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
        listView = dialogView.findViewById(R.id.anomalyList);
        progressBar = dialogView.findViewById(R.id.loading);
        titleView = dialogView.findViewById(R.id.title);
        anomalyAdapter = new AnomalyAppAdapter(activityContext, anomalyDb, new CallbackDispatcher(18, this));
        listView.setAdapter(anomalyAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(dialogView);
        builder.setTitle(actionType == 1 ? R.string.settings_test_title_optimize_anomaly : R.string.settings_test_title_deepsleep_anomaly);
        builder.setNegativeButton(R.string.cancel, new DialogClickHandler(8, this));
        dialog = builder.create();
        dialog.setOnShowListener(new OnShowDialogListener(this, 0));
        dialog.show();

        // The load runs off the main thread after the dialog is already visible.
        executor.execute(new TaskRunner(28, this));
    }

    public static void insertHistory(TestAnomalyHistoryInsertActivity self, AnomalyAppDataForTest app, SeslNumberPicker pickerDays, SeslNumberPicker pickerHours, SeslNumberPicker pickerMinutes) {
        int days = pickerDays.getValue();
        int hours = pickerHours.getValue();
        int minutes = Integer.parseInt(MINUTE_OPTIONS[pickerMinutes.getValue()]);
        // The long literals keep each product in long arithmetic. Example: 2 days, 5 hours and
        // minute index 3 give 172800000 + 18000000 + 1800000 = 192600000 ms before now.
        long detectedTime = System.currentTimeMillis() - days * 86400000L - hours * 3600000L - minutes * 60000L;

        ContentValues cv = new ContentValues();
        cv.put("package_name", app.packageName);
        cv.put("uid", app.uid);
        // Every inserted row gets the fixed type value 28, and notified is always 1.
        cv.put("type", 28);
        cv.put("action", self.actionType);
        cv.put("notified", 1);
        cv.put("detected_time", detectedTime);

        try {
            self.activityContext.getContentResolver().insert(HistoryProvider.CONTENT_URI, cv);
            String actionLabel = self.actionType == 1 ? "optimize" : "deepsleep";
            Toast.makeText(self.activityContext, "Inserted " + actionLabel + " history: " + app.packageName
                    + " (" + days + "d " + hours + "h " + minutes + "m ago)", Toast.LENGTH_LONG).show();
            // Only the success path closes the dialog and finishes. On failure both stay open, so
            // another app or time can be picked.
            if (self.dialog != null) self.dialog.dismiss();
            self.finish();
        } catch (Exception e) {
            String actionLabel = self.actionType == 1 ? "optimize" : "deepsleep";
            SemLog.w("DC.TestAnomalyHistoryInsertActivity", "Failed to insert " + actionLabel + " history", e);
            Toast.makeText(self.activityContext, "Insert failed", Toast.LENGTH_LONG).show();
        }
    }

    public final LinearLayout createInfoRow(String text) {
        LinearLayout row = new LinearLayout(activityContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 lets the row share a horizontal LinearLayout's width equally with
        // other weighted children.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        row.setLayoutParams(lp);
        TextView tv = new TextView(activityContext);
        tv.setText(text);
        row.addView(tv);
        return row;
    }

    public final void setLoadingState(boolean isLoading) {
        // Each view is null-checked, so this call has no effect on a view that has not been
        // inflated yet.
        if (progressBar != null) progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (listView != null) {
            listView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            listView.setEnabled(!isLoading);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (executor != null) {
            // shutdownNow interrupts a load that is still running. Nulling the fields stops later
            // code from using the torn-down objects.
            executor.shutdownNow();
            executor = null;
        }
        if (anomalyDb != null) {
            anomalyDb.stopLoaderThread();
            anomalyDb = null;
        }
    }
}
