/*
 * Shows the fast wireless charging screen only when the "power.ufast.wireless" feature property is
 * enabled, and otherwise closes at once. When enabled, it inflates a container layout and adds the
 * charging fragment under its simple class name tag, reusing one that already exists. Up
 * navigation opens the advanced battery menu action and closes this screen.
 */
package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.base.BaseNestedScrollActivity;

import app.util.SmUtils;

import app.compat.DcFeatureConfig;

import fastwireless.FastWirelessChargingFragment;

public class FastWirelessActivity extends BaseNestedScrollActivity {
    private static final String TAG = "FastWirelessActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
            Log.e(TAG, "This model does not set SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_NIGHT_MODE");
            finish();
            // Returning here skips setContentView, so a screen that is finishing never builds its
            // layout or fragment.
            return;
        }
        setContentView(R.layout.fast_wireless_charging_acitivity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord fm = new BackStackRecord(fragmentManager);
        FastWirelessChargingFragment fragment = (FastWirelessChargingFragment) getSupportFragmentManager()
                .findFragmentByTag(FastWirelessChargingFragment.class.getSimpleName());
        // When the activity is recreated, the tagged fragment may already exist, so adding only
        // when it is absent avoids a second copy.
        if (fragment == null) {
            fm.doAddOp(R.id.fast_wireless_charging_fragment_container, new FastWirelessChargingFragment(),
                    FastWirelessChargingFragment.class.getSimpleName(), 1);
        }
        fm.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up starts the advanced battery menu and returns true to consume the event, while every
        // other item falls through to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            SmUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
