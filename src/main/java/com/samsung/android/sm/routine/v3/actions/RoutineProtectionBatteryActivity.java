/*
 * Routine action editor for battery protection that hosts JalviBexFragment and returns its on/off
 * state and chosen value as the routine configuration. onCreate loads the previous toggle and
 * value from the intent and hands them to the fragment. Done, from either the toolbar menu or the
 * bottom bar, sends the fragment's current state, and Cancel or Home only finish.
 * refreshLayoutMode picks which of the two button sets is shown, depending on whether protection
 * is available.
 */
package com.samsung.android.sm.routine.v3.actions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.util.SemLog;

import l6.ToolbarBaseActivity;

import p6.RoutineBatteryUtils;

import p8.JalviBexFragment;

public class RoutineProtectionBatteryActivity extends ToolbarBaseActivity {
    public JalviBexFragment batteryFragment;
    public Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routine_battery_protection_activity);
        setTitle(R.string.battery_protection);
        loadIntentParameters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored before refreshLayoutMode runs, because setMenuItemsVisible looks up
        // the items through this field.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_routine_bottom_bar, menu);
        refreshLayoutMode();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == android.R.id.home) || (item.getItemId() == R.id.menu_cancel)) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_done) {
            sendConfigResult2(batteryFragment.isProtectionEnabled(),
                    batteryFragment.getProtectionValue());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rerun so the button layout follows protection availability after a configuration change.
        refreshLayoutMode();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Activity.setTitle(int), called from onCreate, lands here, so the resource title also
        // reaches the collapsing toolbar once that toolbar exists.
        if (this.collapsingToolbarLayout != null) {
            this.collapsingToolbarLayout.setTitle(title);
        }
    }

    private boolean onBottomNavItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == R.id.menu_cancel) {
            finish();

        } else if (itemID == R.id.menu_done) {
            sendConfigResult2(batteryFragment.isProtectionEnabled(),
                    batteryFragment.getProtectionValue());
            finish();

        } else {
            SemLog.e("RoutineProtectionBatteryActivity", "onNavigationItemSelected Wrong case!!");
        }

        // Returning false tells BottomNavigationView not to show the tapped item as selected.
        return false;
    }

    public final void showBatteryFragment(boolean enabled, int values) {
        FragmentTransaction transaction = getSupportFragmentManager().p();
        batteryFragment = new JalviBexFragment();
        // The fragment is placed in the battery_protection_fragment container and tagged with its
        // simple class name.
        transaction.q(R.id.battery_protection_fragment, batteryFragment,
                JalviBexFragment.class.getSimpleName());
        transaction.g();
        // Values go to the new fragment instance after the transaction calls, and Done later reads
        // them back from that same instance.
        batteryFragment.applyValues(enabled, values);
    }

    public void sendConfigResult2(boolean enabled, int value) {
        SemLog.i("RoutineProtectionBatteryActivity", "sendConfigResult()  value = " + value + " enabled = " + enabled);
        ParameterValues params = ParameterValues.newInstance();
        // toggle_value travels as a Boolean and config_value as a string, so a value of 1 goes out
        // as "1".
        params.put("toggle_value", Boolean.valueOf(enabled));
        params.put("config_value", String.valueOf(value));
        ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
        builder.setParameterValues(params);
        ConfigurationResult result = builder.build();
        result.sendActivityResult(this);
        finish();
    }

    public final void loadIntentParameters() {
        String prevParam = "";
        boolean toggle = true;
        if (getIntent() != null) {
            prevParam = getIntent().getStringExtra("config_value");
            toggle = getIntent().getBooleanExtra("toggle_value", true);
        }

        // With no intent extras the defaults are toggle true and value "1", so the fragment opens
        // with (true, 1).
        if (null == prevParam || prevParam.isEmpty()) {
            prevParam = String.valueOf(1);
        }

        int checkedItem = Integer.parseInt(prevParam);
        SemLog.d("RoutineProtectionBatteryActivity", "prevParam : " + prevParam
                + ", checkedItem : " + checkedItem);
        showBatteryFragment(toggle, checkedItem);
    }

    public final void setupBottomNavigation(boolean enabled) {
        BottomNavigationView navigationView = findViewById(R.id.button_layout);
        navigationView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        navigationView.setOnItemSelectedListener(this::onBottomNavItemSelected);
    }

    public final void refreshLayoutMode() {
        // When protection is available, the toolbar Cancel and Done items show and the bottom bar
        // is gone; when it is not, the reverse holds.
        boolean enabled = RoutineBatteryUtils.isProtectionAvailable(this);
        setMenuItemsVisible(enabled);
        setupBottomNavigation(!enabled);
    }

    public final void setMenuItemsVisible(boolean visible) {
        this.menu.findItem(R.id.menu_cancel).setVisible(visible);
        this.menu.findItem(R.id.menu_done).setVisible(visible);
    }
}
