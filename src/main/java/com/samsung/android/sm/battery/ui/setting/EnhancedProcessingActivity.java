/*
 * Shows the enhanced processing screen in an edge-to-edge activity, with one
 * EnhancedProcessingFragment in R.id.enhanced_processing_container. It logs a scoreboard event
 * when launched with from_scoreboard set, and sends the up item to the dashboard before finishing.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.scroll.EdgeToEdgeActivity;

import app.analytics.util.AppUtils;

import analytics.SALogger;

import app.battery.ui.EnhancedProcessingFragment;

public class EnhancedProcessingActivity extends EdgeToEdgeActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhanced_processing);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord trans = new BackStackRecord(supportFragmentManager);
        EnhancedProcessingFragment fragment = (EnhancedProcessingFragment) getSupportFragmentManager().D(EnhancedProcessingFragment.class.getSimpleName());
        // A new fragment goes into the transaction only when D gives null for the simple class
        // name, so a recreated activity gets no second copy; g runs on the transaction either way.
        if (fragment == null) {
            trans.d(R.id.enhanced_processing_container, new EnhancedProcessingFragment(), EnhancedProcessingFragment.class.getSimpleName());
        }
        trans.g();
        Intent intent = getIntent();
        // The extra defaults to false, so launches without it log nothing.
        if (intent != null && intent.getBooleanExtra("from_scoreboard", false)) {
            SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard), getString(R.string.eventID_ProcessingSpeed_StartActivity));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up opens the dashboard only when an intent is present, but it finishes the activity in
        // both cases.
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
