/*
 * Builds the optimization report screen from two fragments, an auto-care history list and an
 * app-optimize card, each placed in its own container. Each is first looked up by its class-name
 * tag. After recreation the existing instances are kept and only missing ones are created, all
 * within one transaction.
 */
package com.samsung.android.sm.carereport.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.analytics.util.AppUtils;
import app.melvotia.history.AppOptimizeCardFragment;
import app.melvotia.history.MelvoTiaHistoryFragment;
import app.scroll.NestedScrollActivity;

public class CareReportActivity extends NestedScrollActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.optimization_report_title);
        setContentView(R.layout.care_report_activity);

        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord tr = new BackStackRecord(fm);

        AppOptimizeCardFragment appFragment = (AppOptimizeCardFragment) getSupportFragmentManager().
                findFragmentByTag(AppOptimizeCardFragment.class.getName());

        MelvoTiaHistoryFragment melvoTiaFragment = (MelvoTiaHistoryFragment) getSupportFragmentManager().
                findFragmentByTag(MelvoTiaHistoryFragment.class.getName());

        // The two lookups are independent, so one fragment can be restored while the other is
        // rebuilt in the same pass.
        if (melvoTiaFragment == null) {
            melvoTiaFragment = new MelvoTiaHistoryFragment();
            tr.d(R.id.auto_care_history_fragment_container, melvoTiaFragment, MelvoTiaHistoryFragment.class.getName());
        }

        if (appFragment == null) {
            appFragment = new AppOptimizeCardFragment();
            tr.d(R.id.app_optimize_history_fragment_container, appFragment, AppOptimizeCardFragment.class.getName());
        }

        tr.h(true, true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home opens the dashboard and then finishes this screen; the superclass result is
            // still returned rather than true.
            AppUtils.openDashboard(this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
