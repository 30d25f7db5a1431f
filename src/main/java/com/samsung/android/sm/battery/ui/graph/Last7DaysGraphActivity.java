/*
 * Shows the battery usage graph screen by attaching a DailyUsageGraphFragment to this activity's
 * layout. The screen id read in onCreate is what the analytics calls in onResume and in the Up
 * handler report.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.sm.base.BaseActivity;

import com.samsung.android.lool.R;

import com.samsung.android.sm.base.AnalyticsLogger;

import app.battery.graph.DailyUsageGraphFragment;

public class Last7DaysGraphActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Assigned in onCreate and read by onResume and onOptionsItemSelected, which both run only
     * after onCreate.
     */
    public String screenId;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.screenId = getString(R.string.screenID_BatteryUsageGraph);
        setContentView(R.layout.last_7days_graph_activity);
        setTitle(R.string.battery_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Add the graph fragment only if it is not attached yet
        if (((DailyUsageGraphFragment) getSupportFragmentManager().findFragmentByTag(DailyUsageGraphFragment.class.getName())) == null) {
            // The class name is also the tag that the lookup above searches for, so later calls to
            // onCreate find this same fragment.
            transaction.doAddOp(R.id.last_7_days_graph_container, new DailyUsageGraphFragment(), DailyUsageGraphFragment.class.getName(), 1);
        }
        transaction.h();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            AnalyticsLogger.logEvent(this.screenId, getString(R.string.eventID_NavigationUp));
            // The Up button acts like Back. It is logged before leaving, and the superclass result
            // is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen(this.screenId);
    }
}
