/*
 * Shows the adaptive battery menu: onCreate sets the layout and title and places an
 * AdaptiveBatteryMenuFragment in R.id.contents, while the up item sends the app power management
 * setting action and finishes.
 */
package com.samsung.android.sm.battery.ui.setting;

import app.format.FormatUtils;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

import app.battery.ui.AdaptiveBatteryMenuFragment;

public class AdaptiveBatteryMenuActivity extends NestedScrollActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adaptive_battery_menu_activity);
        setTitle(R.string.battery_adaptive_battery_title);
        // A non-null savedInstanceState means the earlier fragment is being restored, so a new one
        // is made only on a fresh start.
        if (savedInstanceState == null) {
            AdaptiveBatteryMenuFragment fragment = new AdaptiveBatteryMenuFragment();
            FormatUtils.createTransaction(getSupportFragmentManager(), getSupportFragmentManager()).d(R.id.contents, fragment, AdaptiveBatteryMenuFragment.class.getSimpleName()).g();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with id 16908332 is consumed here; every other item goes to the default
        // handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        AppUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING");
        finish();
        return true;
    }
}
