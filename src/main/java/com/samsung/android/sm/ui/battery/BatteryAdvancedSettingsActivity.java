/*
 * Hosts the advanced battery settings fragment. It records whether it was opened with a fromNoti
 * extra, adds the fragment and logs usage only on first creation, and on Up opens the advanced
 * settings page before it finishes.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class BatteryAdvancedSettingsActivity extends BaseActivity {
    private BatteryAdvancedSettingsFragment advancedSettingsFragment;
    /**
     * Public flag that other code can read. It is true whenever the fromNoti extra is present,
     * even when that extra's value is false.
     */
    public boolean fromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.battery_advance_activity);

        setTitle(R.string.battery_advanced_settings_title);
        ActionBar ab = getActionBar();
        ab.setTitle(R.string.battery_advanced_settings_title);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        Intent it = getIntent();
        // Only the presence of the extra is checked, so an intent carrying fromNoti=false still
        // sets the flag.
        if (it != null && it.hasExtra("fromNoti")) {
            fromNotification = true;
        }

        // On recreation the fragment manager restores the fragment, so it is not added again and
        // advancedSettingsFragment stays null.
        if (savedInstanceState == null) {
            addSettingsFragment();
            CommonUtils.sendLog(getApplicationContext(),
                    "SFUC",
                    "AdvancedSettings",
                    getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.logEvent(getString(R.string.screen_AdvancedSettings)
                        , getString(R.string.event_BatteryUpButton));
                // Up opens the advanced settings page and then finishes this activity.
                CommonUtils.openAdvancedSettingsPage(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void addSettingsFragment() {
        advancedSettingsFragment = new BatteryAdvancedSettingsFragment();
        getFragmentManager().beginTransaction().add(R.id.battery_fragment_container, advancedSettingsFragment)
                .commit();
    }

    public BatteryAdvancedSettingsFragment getAdvancedSettingsFragment() {
        return advancedSettingsFragment;
    }
}
