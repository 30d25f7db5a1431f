/*
 * Hosts the performance mode screen. onCreate finishes at once when the mode is unsupported or
 * restricted by policy. Otherwise it sets up the action bar and places a
 * PerformanceBoosterFragment in the container. That fragment reference is what refreshFragment and
 * onNewIntent forward to, and the Up button opens another settings screen before finishing.
 */
package com.samsung.android.sm.ui.booster;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.sm.ui.base.BaseActivity;

public class PerformanceBooster extends BaseActivity {
    /**
     * Set only on the supported path of onCreate; it stays null when the activity finishes early.
     */
    private PerformanceBoosterFragment fragment;
    private String screenTitle;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OptMonitor perfManager = new OptMonitor(this, null);
        if (!perfManager.isSupported()) {
            // Finish if Performance mode is not supported
            finish();
        } else if (CommonUtils.isRestrictedByPolicy(this)) {
            perfManager.showRestrictedNotice();
            finish();
        } else {
            setTitle(R.string.title_performance);
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setTitle(R.string.title_performance);
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setHomeButtonEnabled(true);
            }

            setContentView(R.layout.booster_activity);

            // screenTitle and resources are used only by the analytics event logged on Up
            // navigation.
            screenTitle = getResources().getString(R.string.screen_Ram);
            resources = getResources();

            // On first creation the fragment is added and the launch intent is logged. After
            // recreation the fragment manager has already restored the fragment, so it is only
            // looked up and the tile event is not logged a second time.
            if (savedInstanceState == null) {
                fragment = new PerformanceBoosterFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.booster_activity_container, fragment, PerformanceBoosterFragment.class.getSimpleName());
                transaction.commitAllowingStateLoss();
                handleTileIntent(getIntent());
            } else {
                fragment = (PerformanceBoosterFragment) getFragmentManager().findFragmentById(R.id.booster_activity_container);
            }
        }
    }

    private void handleTileIntent(Intent intent) {
        // Only launches flagged as coming from the quick settings tile are logged, with the screen
        // and event ids that PerformanceTile.semGetSettingsIntent puts in the extras.
        if (intent.getBooleanExtra("extra_from_tile", false)) {
            AnalyticsLogger.logEvent(intent.getStringExtra("extra_screen_id"),
                    intent.getStringExtra("extra_event_id"));
        }
    }

    @Override
    public void refreshFragment(boolean force) {
        // A non-forced refresh does nothing.
        if (force && fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up opens battery settings when the "sm.battery.only" property is enabled, and
                // otherwise the screen opened by openWelraTia. Either way the event is logged, the
                // activity finishes and the item counts as handled.
                if (SmApplication.isPropertyEnabled("sm.battery.only")) {
                    CommonUtils.openBatterySettings(this);
                } else {
                    CommonUtils.openWelraTia(this);
                }

                AnalyticsLogger.logEvent(screenTitle, resources.getString(R.string.event_PerformanceNavigationUp));

                finish();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    public PerformanceBoosterFragment getFragment() {
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Later intents go straight to the fragment; getIntent() still returns the launch intent
        // because setIntent is not called.
        fragment.handleIntent(intent);
    }
}
