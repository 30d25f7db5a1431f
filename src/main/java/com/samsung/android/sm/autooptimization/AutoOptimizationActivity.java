/*
 * Hosts AutoOptimizationFragment under a collapsing toolbar with an Up button. The Up button logs
 * an analytics event and then closes the activity.
 */
package com.samsung.android.sm.autooptimization;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.AnalyticsHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;

public class AutoOptimizationActivity extends BaseActivity {
    /**
     * Assigned only on a first creation; after a recreation it stays null.
     */
    private AutoOptimizationFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AnalyticsHelper.isEnabled(this)) {
            // Called only when AnalyticsHelper reports analytics enabled for this activity.
            CommonUtils.prepareActivity(this);
        }
        setContentView(R.layout.auto_opt_fragment_container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The null check lets the code run with a layout that has no collapsing toolbar, which
        // then keeps its default title.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(getTitle());
        }
        // Show the Up button in the action bar.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        // A new AutoOptimizationFragment is built only when there is no saved state; after a
        // recreation this block is skipped.
        if (savedInstanceState == null) {
            fragment = new AutoOptimizationFragment();
            getSupportFragmentManager().a().a(R.id.auto_opt_fragment_container,
                    fragment).c();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The screen and event ids come from string resources, and returning true keeps the
            // superclass from also handling the click.
            SaLogger.logEvent(getString(R.string.screen_CyleVia), getString(R.string.event_UpButton));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
