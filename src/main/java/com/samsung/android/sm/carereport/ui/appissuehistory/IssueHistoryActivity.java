/*
 * Opens a detail screen for one app issue history entry, passed as a parcelable extra together
 * with an int type. When the entry is present, it inflates the layout and hands both values to a
 * new IssueHistoryFragment under different argument keys. It also registers a receiver for package
 * removals, and onDestroy unregisters it and clears the field. When the entry is missing, it logs
 * and finishes. The options menu's app-info action logs an analytics event and opens app details
 * for the entry's package via AppUtils.
 */
package com.samsung.android.sm.carereport.ui.appissuehistory;

import app.format.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.MultiActionReceiver;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import analytics.SALogger;

import app.analytics.util.AppUtils;
import app.issuehistory.IssueHistoryFragment;
import app.excepted.ui.CallbackDispatcher;
import app.scroll.EdgeToEdgeActivity;

public class IssueHistoryActivity extends EdgeToEdgeActivity {

    private static final int DEFAULT_HISTORY_TYPE = 0;
    public MultiActionReceiver uninstallReceiver;
    public int historyType;
    public AppIssueHistoryData historyData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Only the data extra is required; the type extra is optional and falls back to 0.
        if (intent != null && intent.hasExtra("app_issue_history_item_detail_data")) {

            historyType = intent.getIntExtra("app_issue_history_type_item_detail_data", DEFAULT_HISTORY_TYPE);
            historyData =intent.getParcelableExtra("app_issue_history_item_detail_data");
            new AppRestrictUtil(getApplicationContext());

            // Returning here skips setContentView and receiver registration, so onDestroy finds
            // uninstallReceiver null and returns early.
            if (historyData == null) {
                Log.i("DC.IssueHistoryActivity", "AppHistoryData is null");
                finish();
                return;
            } else {
                Log.i("DC.IssueHistoryActivity", "pkgName : " + historyData.packageName);
            }

            setContentView(R.layout.issue_history_activity);

            setTitle(R.string.optimization_history_title);

            // These argument keys differ from the intent's extra keys; the fragment side must use
            // "AppHistoryData" and "AppTypeHistoryData".
            Bundle bundle = new Bundle();
            bundle.putParcelable("AppHistoryData", historyData);
            bundle.putInt("AppTypeHistoryData", historyType);
            // No existing fragment is looked up by tag here, so each onCreate builds a fresh one.
            Fragment fragment = new IssueHistoryFragment();
            fragment.setArguments(bundle);

            final FragmentManager fm = getSupportFragmentManager();
            BackStackRecord tr = FormatUtils.createTransaction(fm, fm);
            tr.d(R.id.issue_history_fragment_container, fragment, IssueHistoryFragment.class.getSimpleName());
            tr.h(true, true);

            setInsetsListener(new CallbackDispatcher(25, this));

            // The null check keeps a second registration from replacing the first receiver and
            // leaving it registered with no reference.
            if (uninstallReceiver == null) {
                uninstallReceiver = new MultiActionReceiver(3, this);
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
                // Package-removed broadcasts carry a package: data URI, and a filter without a
                // matching data scheme would not receive them.
                intentFilter.addDataScheme("package");
                registerReceiver(uninstallReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
        } else {
            Log.i("DC.IssueHistoryActivity", "intent is not valid");
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (uninstallReceiver == null) {
            return;
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch logs it and the field is still cleared.
        try {
            unregisterReceiver(uninstallReceiver);
        } catch (Exception e) {
            Log.e("DC.IssueHistoryActivity", "Failed to unregister uninstall receiver", e);
        }

        uninstallReceiver = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the home press as handled without calling the superclass.
            return true;
        } else if (item.getItemId() == R.id.menu_app_info) {
            // Both historyData and its package name must be non-null; otherwise the press is still
            // consumed but nothing happens.
            if (historyData != null) {
                historyData.getPkgUid();
                if (historyData.getPkgUid().packageName != null) {
                    SALogger.sendEventWithDetailOnly(getString(R.string.screenID_AppIssueDetail), getString(R.string.eventID_AppIssueDetail_AppInfo),
                            historyData.getPkgUid().packageName);

                    AppUtils.openAppDetails(this, historyData.getPkgUid());
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
