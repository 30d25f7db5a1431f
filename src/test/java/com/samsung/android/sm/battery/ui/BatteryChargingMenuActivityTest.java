package com.samsung.android.sm.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nudge.BatteryAdvancedMenuFragment;

@RunWith(RobolectricTestRunner.class)
public class BatteryChargingMenuActivityTest {

    /** Opened by class, the charging menu shows its title and the charging settings page. */
    @Test
    public void showsTheChargingSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BatteryChargingMenuActivity.class);
        assertEquals(BatteryChargingMenuActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BatteryChargingMenuActivity activity = Robolectric.buildActivity(BatteryChargingMenuActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.charging_menu), activity.getTitle().toString());
        BatteryAdvancedMenuFragment page = (BatteryAdvancedMenuFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BatteryAdvancedMenuFragment.class.getSimpleName());
        assertNotNull(page);
        ViewGroup container = activity.findViewById(R.id.battery_charging_menu_container);
        assertSame(page.getView(), container.getChildAt(0));
    }
}
