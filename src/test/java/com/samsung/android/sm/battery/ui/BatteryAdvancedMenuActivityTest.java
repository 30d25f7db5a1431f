package com.samsung.android.sm.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.Preference;

import app.nudge.BatteryAdvancedMenuFragment;
import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryAdvancedMenuActivityTest {

    @After
    public void restore() {
        FeatureStore.clear();
    }

    /** The battery page's "more battery settings" row opens the charging settings, whose fast charging switch is written. */
    @Test
    public void fastChargingIsTurnedOffFromMoreBatterySettings() {
        Application app = RuntimeEnvironment.getApplication();
        // A phone that charges fast by cable.
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_HV", true);
        Settings.System.putInt(app.getContentResolver(), "adaptive_fast_charging", 1);
        // As the battery page's row opens it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU").setPackage(app.getPackageName());
        assertEquals(BatteryAdvancedMenuActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        BatteryAdvancedMenuActivity page = Robolectric.buildActivity(BatteryAdvancedMenuActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BatteryAdvancedMenuFragment menu = (BatteryAdvancedMenuFragment) page.getSupportFragmentManager()
                .findFragmentByTag(BatteryAdvancedMenuFragment.class.getSimpleName());
        assertNotNull(menu);
        Preference fastCharging = menu.findPreference(app.getString(R.string.key_battery_charging_menu_fast_cable_charge));
        assertNotNull(fastCharging);
        fastCharging.callChangeListener(false);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "adaptive_fast_charging", -1));
    }
}
