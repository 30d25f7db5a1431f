/*
 * Shows the advanced battery settings screen: onCreate sets the title, screen id and layout and
 * adds the menu fragment only if none exists under its simple class name. Up leads to battery
 * settings, and each resume logs a screen view.
 */
package com.samsung.android.sm.battery.ui;

import android.os.Bundle;
import android.view.MenuItem;

import analytics.SALogger;

import androidx.fragment.app.BackStackRecord;

import app.scroll.NestedScrollActivity;

import com.samsung.android.lool.R;

import app.nudge.BatteryAdvancedMenuFragment;

import app.analytics.util.AppUtils;

/**
 * Hosts a single BatteryAdvancedMenuFragment under the advanced menu container.
 */
public class BatteryAdvancedMenuActivity extends NestedScrollActivity {
    /**
     * Set in onCreate before onResume reads it for the screen view log.
     */
    public String screenId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.battery_settings_charging_settings);
        screenId = getString(R.string.screenID_MoreBatterySettings);

        setContentView(R.layout.battery_advanced_menu_activity);
        BackStackRecord fragmentTransaction = new BackStackRecord(getSupportFragmentManager());
        BatteryAdvancedMenuFragment hybridWirelessPreferenceFragment = (BatteryAdvancedMenuFragment) getSupportFragmentManager()
                .D(BatteryAdvancedMenuFragment.class.getSimpleName());
        // On recreation the restored fragment is kept, so a second copy is not added to the
        // container.
        if (hybridWirelessPreferenceFragment == null) {
            fragmentTransaction.d(R.id.battery_advanced_menu_container,
                    new BatteryAdvancedMenuFragment(),
                    BatteryAdvancedMenuFragment.class.getSimpleName());
        }
        fragmentTransaction.g();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Opens battery settings before finishing, so Up lands there rather than on whatever
        // started this screen; other items go to the default handling.
        if (menuItem.getItemId() == 16908332) {
            AppUtils.openBatterySettings(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, unlike the main battery screen, which logs once per stop.
        SALogger.sendScreenView(screenId);
    }
}
