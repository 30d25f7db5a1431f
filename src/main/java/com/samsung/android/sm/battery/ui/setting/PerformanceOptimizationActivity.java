/*
 * Shows the performance optimization screen, with one PerformanceOptimizationFragment in
 * R.id.performance_mode_container, and reports analytics. onCreate stores the screen id that
 * onResume sends as a screen view, and it logs a scoreboard event when launched with
 * from_scoreboard. The up item opens the dashboard and finishes.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

import analytics.SALogger;

import app.battery.ui.PerformanceOptimizationFragment;

public class PerformanceOptimizationActivity extends NestedScrollActivity {
    /**
     * Analytics screen id, set in onCreate before any onResume reads it, so each resume reports
     * under the same id.
     */
    public String screenId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_optimization);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord trans = new BackStackRecord(supportFragmentManager);
        this.screenId = getString(R.string.screenID_PerformanceOpt);
        PerformanceOptimizationFragment fragment = (PerformanceOptimizationFragment) getSupportFragmentManager().D(PerformanceOptimizationFragment.class.getSimpleName());
        // A fragment is added only when D gives null for the simple class name, which keeps a
        // recreated activity at one fragment; g runs on the transaction regardless.
        if (fragment == null) {
            trans.d(R.id.performance_mode_container, new PerformanceOptimizationFragment(), PerformanceOptimizationFragment.class.getSimpleName());
        }
        trans.g();
        Intent intent = getIntent();
        // The scoreboard event is sent once per creation, while the screen view in onResume
        // repeats on each resume.
        if (intent != null && intent.getBooleanExtra("from_scoreboard", false)) {
            SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard), getString(R.string.eventID_PerformanceOpt_StartActivity));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SALogger.sendScreenView(this.screenId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The tap is consumed and the activity finished even when there is no intent and the
        // dashboard is not opened.
        if (item.getItemId() == 16908332) {
            Intent intent = getIntent();
            if (intent != null) {
                AppUtils.openDashboard(this);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
