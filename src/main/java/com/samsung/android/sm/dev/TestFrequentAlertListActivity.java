/*
 * Shows a dialog that lists apps taken from the anomaly content provider, keeping only those that
 * pass several restriction checks. onCreate starts the icon loader, builds the list through
 * loadAnomalyApps, hands it to the adapter and shows the dialog. onResume reruns the same query
 * into the adapter while the dialog is showing. onDestroy dismisses the dialog and stops the
 * loader thread. The dialog, adapter and helper fields carry state between these lifecycle
 * callbacks, so onResume only refreshes after onCreate has set them.
 */
package com.samsung.android.sm.dev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.scroll.AnchoredDialogActivity;

import java.util.ArrayList;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.PackageVersionUtils;

import app.testmenu.AnomalyListAdapter;
import app.testmenu.FrequentAlertClickListener;

import provider.ProviderContracts;

@SuppressLint("WrongConstant")
public class TestFrequentAlertListActivity extends AnchoredDialogActivity {
    /**
     * Kept so onResume can check whether it is showing and onDestroy can dismiss it; set to null
     * in onDestroy.
     */
    public AlertDialog dialog;
    public AnomalyListAdapter adapter;
    /**
     * Icon cache whose loader thread runs from onCreate until onDestroy stops it; it is also
     * passed to the adapter.
     */
    public AppIconCache helper;
    public TestFrequentAlertListActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        helper = new AppIconCache(this);
        // Started before the adapter is built, so icons can load in the background as rows appear.
        helper.startLoaderThread();

        if (dialog != null) {
            dialog.dismiss();
        }

        View view = getLayoutInflater().inflate(R.layout.activity_test_anomaly_list, null);
        ListView listView = (ListView) view.findViewById(R.id.anomalyList);
        adapter = new AnomalyListAdapter(activity, helper);
        ArrayList<AppData> apps = loadAnomalyApps(activity);
        // The adapter reads its items field directly, so the list is assigned before setAdapter.
        adapter.items = apps;
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // An empty result still shows the dialog, only with a title saying there are no apps and
        // with the inner title view left unchanged.
        if (apps.isEmpty()) {
            builder.setTitle(R.string.settings_test_alert_no_apps);
        } else {
            builder.setTitle(R.string.settings_test_title_frequent_alert_detection);
            ((TextView) view.findViewById(R.id.title)).setText(R.string.select_items);
        }
        // Both buttons use the same listener class; the int argument tells the OK path (0) from
        // the cancel path (1).
        builder.setPositiveButton(R.string.ok, new FrequentAlertClickListener(activity, 0));
        builder.setNegativeButton(R.string.cancel, new FrequentAlertClickListener(activity, 1));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (helper != null) {
            helper.stopLoaderThread();
            helper = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshes only while the dialog from onCreate is still visible, so returning to this
        // screen picks up changes in the provider or in restriction state.
        if (dialog != null && dialog.isShowing() && adapter != null) {
            adapter.items = loadAnomalyApps(activity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty list, never null, when the query gives no cursor. Any exception is logged
     * and the apps collected up to that point are returned.
     */
    public final ArrayList<AppData> loadAnomalyApps(Context context) {
        String sortOrder = "package_name ASC";
        ArrayList<AppData> res = new ArrayList<AppData>();
        Cursor cursor = null;
        try {
            // Null projection and selection fetch every column of every row, sorted by package
            // name so the list reads alphabetically.
            cursor = context.getContentResolver().query(ProviderContracts.ANOMALY.getContentUri(), null, null, null, sortOrder);
            if (cursor != null && !cursor.isClosed()) {
                RestrictionManager restrictionManager = new RestrictionManager(activity);
                AppLabelProvider provider = new AppLabelProvider(activity);
                // The isClosed check in the loop condition stops iteration if the cursor is closed
                // partway through.
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    // For example, uid 1010123 gives userId 10 below, and that user id selects the
                    // label lookup.
                    int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                    // user id part of the uid
                    int userId = uid / 100000;
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    AppData appData = new AnomalyAppDataForTest(packageName);
                    appData.uid = uid;
                    appData.setLabel(provider.getLabel(userId, packageName));
                    // An app is kept only if both restriction kinds are allowed, it is neither
                    // restricted nor excluded yet, and the package is available for its user;
                    // otherwise it is skipped.
                    if (restrictionManager.canRestrict(0, packageName, uid)
                            && restrictionManager.canRestrict(2, packageName, uid)
                            && !restrictionManager.isRestricted(uid, packageName)
                            && !restrictionManager.isExcluded(uid, packageName)
                            && PackageVersionUtils.isAvailable(context, new PkgUid(packageName, UserHandle.getUserId(uid)))) {
                        res.add(appData);
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e("TestFrequentAlertListActivity", "");
        } finally {
            // Closing in finally releases the cursor whether the loop completes or an exception is
            // caught.
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

}
