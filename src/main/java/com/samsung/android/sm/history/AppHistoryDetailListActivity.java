/*
 * Shows the detail list for one app's history entry. onCreate needs an AppHistoryData parcelled
 * under the intent extra "app_history_detail_data" and finishes at once when the intent, the extra
 * or the parsed value is missing. The data is wrapped again under the key "AppHistoryData" and
 * given to an AppHistoryDetailFragment, which the fragment manager keeps under its class string as
 * tag. initViews builds the layout and toolbar and runs again from onLayoutRefresh, and the Up
 * button logs an analytics event before finishing.
 */
package com.samsung.android.sm.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.A;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.opt.history.AppHistoryData;
import com.samsung.android.util.SemLog;

import lib.sm.app.core.base.SmBaseActivity;

public class AppHistoryDetailListActivity extends SmBaseActivity {

    /**
     * Set in onCreate, either to the manager's instance or to a new one; onLayoutRefresh only
     * touches it when it is non-null and added.
     */
    private AppHistoryDetailFragment detailFragment;
    /**
     * Holds this activity, assigned in onCreate; onOptionsItemSelected reads its analytics strings
     * through it.
     */
    Context context;
    AppHistoryData historyData;

    private void initViews() {
        // setContentView replaces the whole view tree, so the toolbar must be looked up and
        // installed again on every call, refreshes included.
        setContentView(R.layout.activity_app_history_detail_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        CollapsingToolbarLayout collapsingToolbarLayout =
            findViewById(R.id.collapsing_toolbar);
        // The layout may lack a collapsing toolbar; then only the action bar gets the title.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(getResources().getString(R.string.app_history_detail_list_title));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.app_history_detail_list_title);
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void onLayoutRefresh(boolean refresh) {
        // A false refresh leaves everything as it is. A true one rebuilds the views first, and
        // only a fragment that is already added is passed to the manager calls; a null or
        // unattached one is skipped.
        if (refresh) {
            initViews();
            if (detailFragment != null && detailFragment.isAdded()) {
                A beginTransaction = getSupportFragmentManager().a();
                beginTransaction.b(detailFragment);
                beginTransaction.a(detailFragment);
                beginTransaction.b();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        Intent intent = getIntent();
        // Both a missing extra and one that does not parcel to AppHistoryData end the activity
        // before any view is built, so the code below can rely on historyData being non-null.
        if (intent == null || !intent.hasExtra("app_history_detail_data")) {
            finish();
            return;
        } else {
            historyData = (AppHistoryData) intent.getParcelableExtra("app_history_detail_data");
            if (historyData == null) {
                finish();
                return;
            }
        }

        SemLog.d("AppHistoryDetailListActivity", "package : " + historyData.getPackageName());

        initViews();

        Bundle bundle = new Bundle();
        // The bundle key differs from the intent extra name, so the two names must not be
        // confused.
        bundle.putParcelable("AppHistoryData", historyData);

        // A new fragment is created and committed only when the manager holds none. Otherwise the
        // manager's instance gets the fresh arguments.
        detailFragment = (AppHistoryDetailFragment) getSupportFragmentManager()
            .a(AppHistoryDetailFragment.class.toString());
        // The same class string is the tag for both lookup and add, so a fragment restored after
        // the activity is recreated is found again.
        if (detailFragment == null) {
            detailFragment = new AppHistoryDetailFragment();
            detailFragment.setArguments(bundle);
            A beginTransaction = getSupportFragmentManager().a();
            beginTransaction.a(R.id.app_history_detail_fragment_container, detailFragment,
                AppHistoryDetailFragment.class.toString());
            beginTransaction.b();
        } else {
            detailFragment.setArguments(bundle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button logs the event and finishes; every item, Up included, still goes to
        // the superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            SamsungAnalyticsLogger.sendEvent(
                context.getString(R.string.screenID_AppIssueHistory_Detail),
                context.getString(R.string.eventID_NavigationUp));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
