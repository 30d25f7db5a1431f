/*
 * Test dialog listing apps that could be put into deep sleep. onCreate starts the icon loader
 * thread and runs getDeepSleepSelectable on the calling thread, which queries the apps provider
 * and filters the rows with RestrictionManager. It shows the result in an AnomalyListAdapter, with
 * OK and Cancel handled by DeepSleepCandidateClickListener. An empty result switches the dialog
 * title to the no-apps message. onDestroy dismisses the dialog and stops the loader.
 */
package com.samsung.android.sm.dev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import provider.ProviderContracts;

import app.scroll.AnchoredDialogActivity;

import java.util.ArrayList;

import app.analytics.util.AppLabelProvider;
import app.analytics.util.AppIconCache;

import app.testmenu.AnomalyListAdapter;
import app.testmenu.DeepSleepCandidateClickListener;

@SuppressLint("WrongConstant")
public class TestDeepSleepCandidateActivity extends AnchoredDialogActivity {

  public TestDeepSleepCandidateActivity activityContext;
  public AlertDialog dialog;
  public AnomalyListAdapter candidateAdapter;
  public AppIconCache anomalyDb;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContext = this;
    anomalyDb = new AppIconCache(this);
    anomalyDb.startLoaderThread();

    if (dialog != null) dialog.dismiss();
    View dialogView = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
    ListView listView = dialogView.findViewById(R.id.anomalyList);
    candidateAdapter = new AnomalyListAdapter(activityContext, anomalyDb);
    ArrayList selectableApps = activityContext.getDeepSleepSelectable();
    candidateAdapter.items = selectableApps;
    listView.setAdapter(candidateAdapter);

    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
    builder.setView(dialogView);
    if (selectableApps.isEmpty()) {
      builder.setTitle(R.string.settings_test_alert_no_apps);
    } else {
      builder.setTitle(R.string.settings_test_title_deep_sleep_candidate);
      ((TextView) dialogView.findViewById(R.id.title)).setText(R.string.select_items);
    }
    builder.setPositiveButton(R.string.ok, new DeepSleepCandidateClickListener(this, 0));
    builder.setNegativeButton(R.string.cancel, new DeepSleepCandidateClickListener(this, 1));
    dialog = builder.create();
    dialog.show();
  }

  private ArrayList getDeepSleepSelectable() {
    Context context = activityContext;
    ArrayList apps = new ArrayList<>();
    // Rows are sorted by package_name ascending, so the list appears in package order.
    // Try-with-resources closes the cursor on every path.
    try (Cursor cursor = context.getContentResolver().query(ProviderContracts.INSTANCE.getAppsUri(), null, null, null, "package_name ASC")) {
      if (cursor != null && !cursor.isClosed()) {
        RestrictionManager restrictionManager = new RestrictionManager(context);
        AppLabelProvider labelProvider = new AppLabelProvider(context);
        while (!cursor.isClosed() && cursor.moveToNext()) {
          int uid = cursor.getInt(cursor.getColumnIndex("uid"));
          // Android gives each user a block of 100000 uids, so uid 1010123 gives user 10 and an
          // app uid below 100000 gives user 0.
          int userId = uid / 100000;
          String pkg = cursor.getString(cursor.getColumnIndex("package_name"));
          AnomalyAppDataForTest newApp = new AnomalyAppDataForTest(pkg);
          newApp.uid = uid;
          newApp.setLabel(labelProvider.getLabel(userId, pkg));
          // An app is kept only if restriction kinds 0 and 2 are both allowed and it is neither
          // already restricted nor exempt. Its label has already been looked up either way.
          if (restrictionManager.canRestrict(0, pkg, uid) && restrictionManager.canRestrict(2, pkg, uid) && !restrictionManager.isAlreadyRestricted(uid, pkg) && !restrictionManager.isRestrictionExempt(uid, pkg)) {
            apps.add(newApp);
          }
        }
      }
    } catch (Exception e) {
      SemLog.e("DC.TestDeepSleepCandidate", "");
    }
    return apps;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    if (anomalyDb != null) {
      anomalyDb.stopLoaderThread();
      anomalyDb = null;
    }
  }

}
