/*
 * Hosts the background usage limits screen around one AppPowerManagementFragment, kept in
 * appPowerFragment so that onActivityResult can pass results on to it. onCreate cancels
 * notification id 2007 through NotificationCanceller, then reuses a fragment found by its simple
 * class name or adds a new one and logs the navigation. The options menu adds an adaptive battery
 * item that starts the adaptive battery menu action within this package. The up item logs an
 * event, opens battery settings and finishes.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

import analytics.SALogger;

import app.battery.ui.AppPowerManagementFragment;

import app.format.FormatUtils;

import notification.NotificationCanceller;

public class AppPowerManagementActivity extends NestedScrollActivity {
    /**
     * Set in onCreate, either to the fragment found after recreation or to a new one;
     * onActivityResult skips the forward while it is null.
     */
    public AppPowerManagementFragment appPowerFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCanceller.cancel(this, 2007);
        setContentView(R.layout.activity_app_power_management);
        setTitle(R.string.battery_settings_background_usage_limits_title);
        appPowerFragment = (AppPowerManagementFragment) getSupportFragmentManager().findFragmentByTag(AppPowerManagementFragment.class.getSimpleName());
        // findFragmentByTag returns the fragment that a recreated activity got back, so a fragment
        // is added and the navigation logged only when none exists; a configuration change
        // therefore logs nothing new.
        if (appPowerFragment == null) {
            appPowerFragment = new AppPowerManagementFragment();
            FormatUtils.createTransaction(getSupportFragmentManager(), getSupportFragmentManager()).d(R.id.app_power_management_contents, appPowerFragment, AppPowerManagementFragment.class.getSimpleName()).g();
            getApplicationContext();
            AppUtils.logNavigation("AppPowerManagement", getIntent(), getCallingPackage());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_adaptive_battery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppPowerManagementFragment appPowerManagementFragment = this.appPowerFragment;
        if (appPowerManagementFragment != null) {
            appPowerManagementFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            SALogger.sendSimpleEvent(getString(R.string.screenID_AppPowerManagement), getString(R.string.eventID_NavigationUp));
            AppUtils.openBatterySettings(this);
            finish();
            return true;
        } else if (item.getItemId() != R.id.item_adaptive_battery) {
            return super.onOptionsItemSelected(item);
        } else {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU");
            // setPackage keeps the action from resolving to activities of other apps.
            intent.setPackage(getPackageName());
            startActivity(intent);
            SALogger.sendSimpleEvent(getString(R.string.screenID_AppPowerManagement), getString(R.string.eventID_AppPowerManagement_AdaptiveBattery_MoreMenu));
            // The intent is started and logged first, and the tap is then still handed to the
            // default handling for its return value.
            return super.onOptionsItemSelected(item);
        }
    }
}
