/*
 * Test dialog for sending a fake anomaly notification for chosen apps. onCreate reads the type and
 * action_type extras, starts the icon loader thread, shows a multi-select list through
 * AnomalyListAdapter with OK and Cancel handled by AnomalyListClickListener, and queues the app
 * load on a single-thread executor. handleResult takes an activity result and, unless it is
 * RESULT_OK, broadcasts NOTIFY_ANOMALY with one entry per selected app; it then dismisses the
 * dialog and finishes.
 */
package com.samsung.android.sm.dev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.g1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.util.SemLog;

import app.scroll.AnchoredDialogActivity;

import app.melvotia.history.ActivityResultHandler;

import app.selectlist.TaskRunner;

import hqm.HqmPackageProvider;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.util.AppIconCache;

import app.testmenu.AnomalyListAdapter;
import app.testmenu.AnomalyListClickListener;
import app.testmenu.OnShowDialogListener;

@SuppressLint("WrongConstant")
public class TestAnomalyListActivity extends AnchoredDialogActivity {
  public static final int DEFAULT_ACTION_TYPE = 0;

  public TestAnomalyListActivity activityContext;
  public ProgressBar progressBar;
  public ListView listView;
  public TextView titleView;
  public AlertDialog dialog;
  public AnomalyListAdapter anomalyAdapter;
  public AppIconCache anomalyDb;
  public ExecutorService executor;
  /**
   * 2 for the type extra anomaly_sub, else 1.
   */
  public int anomalyType;
  /**
   * 1 selects the optimize title; other values, including the default 0, select deepsleep.
   */
  public int actionType = 0;
  /**
   * Holds the latest non-OK result code, which becomes the anomaly type of every selected app.
   */
  public int resultCode;
  /**
   * Registered as a field initializer so that registration happens during construction, before the
   * activity starts, as AndroidX requires for registerForActivityResult.
   */
  public final ActivityResultLauncher resultLauncher =
      registerForActivityResult(new g1_2(2), new ActivityResultHandler(2, this));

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

    if (dialog != null) dialog.dismiss();
    View dialogView = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
    listView = dialogView.findViewById(R.id.anomalyList);
    progressBar = dialogView.findViewById(R.id.loading);
    titleView = dialogView.findViewById(R.id.title);
    anomalyAdapter = new AnomalyListAdapter(activityContext, anomalyDb);
    listView.setAdapter(anomalyAdapter);

    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
    builder.setView(dialogView);
    builder.setTitle(actionType == 1 ? R.string.settings_test_title_optimize_anomaly : R.string.settings_test_title_deepsleep_anomaly);
    builder.setPositiveButton(R.string.ok, new AnomalyListClickListener(this, 0));
    builder.setNegativeButton(R.string.cancel, new AnomalyListClickListener(this, 1));
    dialog = builder.create();
    dialog.setOnShowListener(new OnShowDialogListener(this, 1));
    dialog.show();

    // Loads the app list off the main thread after the dialog is shown.
    executor.execute(new TaskRunner(29, this));
  }

  /** Sends the anomaly broadcast for the result; the same as handleResult. */
  public static void sendResultBroadcast(TestAnomalyListActivity self, ActivityResult result) {
    handleResult(self, result);
  }

  public static void handleResult(TestAnomalyListActivity self, ActivityResult result) {
    // Field a of the result is read as the result code, as the log line shows.
    int resultCode = result.a;
    SemLog.i("DC.TestAnomalyListActivity", "onActivityResult resultCode = " + resultCode);
    // RESULT_OK here means no anomaly type was chosen. Any other code is sent as the
    // type for every selected app. Both paths dismiss the dialog and finish.
    if (resultCode != Activity.RESULT_OK) {
      self.resultCode = resultCode;
      // The five lists are parallel: index i in each one describes the i-th selected app. Example:
      // two selected apps and result code 15 give anomaly_type [15, 15], auto_restriction [0, 0]
      // and reason [-1, -1].
      ArrayList<String> pkgNames = new ArrayList<>();
      ArrayList<Integer> uids = new ArrayList<>();
      ArrayList<Integer> anomalyTypes = new ArrayList<>();
      ArrayList<Integer> autoRestrictions = new ArrayList<>();
      ArrayList<Integer> reasons = new ArrayList<>();

      // With nothing selected the loop adds nothing, and the broadcast still goes out with empty
      // lists.
      for (Object item : self.anomalyAdapter.getSelectedItems()) {
        AnomalyAppData app = (AnomalyAppData) item;
        pkgNames.add(app.packageName);
        uids.add(app.uid);
        anomalyTypes.add(self.resultCode);
        autoRestrictions.add(0);
        reasons.add(-1);
      }

      Intent intent = new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY");
      // setPackage limits delivery to the package returned by HqmPackageProvider.
      intent.setPackage(HqmPackageProvider.getPackageName());
      intent.putStringArrayListExtra("package_name", pkgNames);
      intent.putIntegerArrayListExtra("uid", uids);
      intent.putIntegerArrayListExtra("anomaly_type", anomalyTypes);
      intent.putIntegerArrayListExtra("auto_restriction", autoRestrictions);
      intent.putIntegerArrayListExtra("reason", reasons);
      self.activityContext.sendBroadcast(intent);
      SemLog.e("DC.TestAnomalyListActivity", "send broadcast");
    } else {
      SemLog.e("DC.TestAnomalyListActivity", "No anomaly type, so we skip!!");
    }
    self.dialog.dismiss();
    self.finish();
  }

  public final void setLoadingState(boolean isLoading) {
    if (progressBar != null) progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    if (listView != null) listView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    if (dialog != null) {
      // getButton can return null before the dialog has been shown, hence the check. Keeping OK
      // disabled during loading stops a confirm before the list is filled.
      var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      if (positiveButton != null) positiveButton.setEnabled(!isLoading);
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
      // Interrupts a load that is still running. The fields are nulled so nothing reuses the
      // torn-down objects.
      executor.shutdownNow();
      executor = null;
    }
    if (anomalyDb != null) {
      anomalyDb.stopLoaderThread();
      anomalyDb = null;
    }
  }
}
