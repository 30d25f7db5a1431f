/*
 * Shows the charging menu screen, hosting a BatteryAdvancedMenuFragment below a collapsing toolbar
 * with an Up button. It sends analytics events when the screen resumes and when the user navigates
 * up. onCreate reuses a fragment found by its class-name tag, or adds a new one, so a recreated
 * activity does not stack copies. refreshLayout with true reinflates the layout through
 * setupToolbar and, when the fragment is already added, passes it through a new transaction.
 */
package com.samsung.android.sm.battery.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import app.nudge.BatteryAdvancedMenuFragment;

import lib.sm.app.core.base.SmBaseActivity;

public class BatteryChargingMenuActivity extends SmBaseActivity {
    /**
     * Assigned in onCreate and stays null until then, so refreshLayout checks it before use.
     */
    BatteryAdvancedMenuFragment menuFragment;

    private void setupToolbar() {
        // Because setupToolbar sets the content view, each call replaces the whole view hierarchy
        // along with the toolbar.
        setContentView(R.layout.battery_charging_menu_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // When the layout has no collapsing toolbar, only the action bar title below is set.
        if (toolbarLayout != null) {
            toolbarLayout.setTitle(getResources().getString(R.string.charging_menu));
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.charging_menu);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void refreshLayout(boolean isSingleMenu) {
        if (isSingleMenu) {
            setupToolbar();
            FragmentTransaction ft = getSupportFragmentManager().a();
            Fragment fragment = this.menuFragment;
            if (fragment != null && fragment.isAdded()) {
                ft.b(menuFragment);
                ft.a(menuFragment);
            }
            ft.b();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.charging_menu);
        setupToolbar();
        FragmentTransaction ft = getSupportFragmentManager().a();
        // The tag is the class's simple name, which matches the tag used when the fragment is
        // added below, so a fragment restored after recreation is found here.
        menuFragment = (BatteryAdvancedMenuFragment) getSupportFragmentManager().findFragmentByTag(BatteryAdvancedMenuFragment.class.getSimpleName());
        if (menuFragment == null) {
            menuFragment = new BatteryAdvancedMenuFragment();
            ft.b(R.id.battery_charging_menu_container, menuFragment, BatteryAdvancedMenuFragment.class.getSimpleName());
        }
        ft.a();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the Up button enabled in setupToolbar. It logs the navigation and then
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            SamsungAnalyticsLogger.sendEventLog(getString(R.string.screenID_BatteryChargingMenu), getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as another view.
        SamsungAnalyticsLogger.sendScreenLog(getString(R.string.screenID_BatteryChargingMenu));
    }
}
