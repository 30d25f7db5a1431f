/*
 * Top-level battery settings screen: it applies an overlay when AnalyticsHelper asks for one, sets
 * up the toolbar and title, and registers itself with ActivityTracker. On first creation only, it
 * shows BatteryMainFragment in battery_settings_contents and sends a screen event. The Up button
 * logs an analytics event and finishes the activity.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.ActivityTracker;
import com.samsung.android.sm.common.AnalyticsHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;

import app.nudge.BatteryMainFragment;

public class BatterySettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay is applied before setContentView, so it is already in place when the layout
        // is inflated.
        if (AnalyticsHelper.needsOverlay(this)) {
            CommonUtils.applyOverlay(this);
        }
        setContentView(R.layout.battery_settings_activity);
        setTitle(R.string.battery_settings_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        if (null != collapsingToolbar) {
            collapsingToolbar.setTitle(getResources().getString(R.string.battery_settings_title));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.battery_settings_title);
        }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so the fragment is created and the screen event counted once per visit rather
        // than on every rotation.
        if (savedInstanceState == null) {
            showSettingsFragment();
            AnalyticsHelper.sendScreenEvent(getApplicationContext(), "SFUC", "AdvancedSettings", getIntent(), getCallingPackage());
        }
        // Registration runs on every creation, recreation included, under the key 1009.
        ActivityTracker.register(1009, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is logged under the BatterySettings screen before the activity finishes, and
                // other menu items fall through to the base class.
                SaLogger.logEvent(getString(R.string.screen_BatterySettings), getString(R.string.event_UpButton));
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void showSettingsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().a();
        BatteryMainFragment fragment = new BatteryMainFragment();
        transaction.b(R.id.battery_settings_contents, fragment).c();
    }
}
