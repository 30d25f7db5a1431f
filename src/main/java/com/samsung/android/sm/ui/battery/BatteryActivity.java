/*
 * Main battery screen. It hosts the battery fragment, reusing the restored one when the tag lookup
 * finds it. New intents sent to the running activity go to the fragment, and self-requested
 * refreshes make it reload. The menu's advanced settings and usage items are forced into the
 * overflow. Up opens the battery-only screen or the full battery screen, depending on a system
 * property, before it finishes.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class BatteryActivity extends BaseActivity {
    private BatteryFragment batteryFragment = null;
    private String mScreenID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_battery);
        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.battery_activity);

        ActionBar ab = getActionBar();
        ab.setTitle(R.string.title_battery);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        mScreenID = getString(R.string.screen_Battery);
        SemLog.secV("BatteryActivity", "mScreenID : " + mScreenID);

        // Because the lookup and the add use the same simple-name tag, recreation reuses the
        // existing fragment instead of adding a duplicate.
        batteryFragment = (BatteryFragment) getFragmentManager()
                .findFragmentByTag(BatteryFragment.class.getSimpleName());
        if (batteryFragment == null) {
            FragmentTransaction tr = getFragmentManager().beginTransaction();
            batteryFragment = new BatteryFragment();
            tr.add(R.id.battery_fragment_container, batteryFragment, BatteryFragment.class.getSimpleName()).commit();
        }
        // Usage is logged only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            CommonUtils.sendLog(getApplicationContext(),
                    "SFUC",
                    "Battery",
                    getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SemLog.d("BatteryActivity", "onNewIntent intent=" + intent);
        batteryFragment.handleIntent(intent);
    }

    @Override
    public void refreshFragment(boolean selfRequested) {
        // Only refreshes that the activity requested itself reach the fragment, and only once it
        // exists.
        if (selfRequested) {
            if (batteryFragment != null) {
                batteryFragment.reload();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_battery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are forced into the overflow each time the menu is prepared, whatever the
        // menu resource declares.
        MenuItem item = menu.findItem(R.id.menu_battery_advanced_setting);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem itemUsage = menu.findItem(R.id.menu_battery_usage);
        itemUsage.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up does not just finish: when the sm.battery.only property is enabled it opens
                // the battery-only screen, otherwise the full battery screen.
                if (SmApplication.isPropertyEnabled("sm.battery.only")) {
                    CommonUtils.openBatteryOnly(this);
                } else {
                    CommonUtils.openBattery(this);
                }
                AnalyticsLogger.logEvent(mScreenID, getString(R.string.event_BatteryUpButton));
                finish();
                return true;
            // The advanced settings and usage items open their screens, then fall through to the
            // superclass.
            case R.id.menu_battery_advanced_setting:
                CommonUtils.openAdvancedSettings(this, false);
                AnalyticsLogger.logEvent(mScreenID, getString(R.string.event_BatteryAdvancedSettings));
                break;
            case R.id.menu_battery_usage:
                CommonUtils.openBatteryUsage(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public BatteryFragment getBatteryFragment() {
        return batteryFragment;
    }
}
