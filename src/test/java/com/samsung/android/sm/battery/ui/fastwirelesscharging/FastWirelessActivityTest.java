package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import fastwireless.FastWirelessChargingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastWirelessActivityTest {

    @After
    public void restore() {
        System.clearProperty("power.ufast.wireless");
    }

    /** On a phone with the fast wireless night mode, its page turns fast wireless charging off. */
    @Test
    public void fastWirelessChargingIsTurnedOff() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("power.ufast.wireless", "1");
        Settings.System.putInt(app.getContentResolver(), "wireless_fast_charging", 1);
        // As the more battery settings' fast wireless row opens it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING").setPackage(app.getPackageName());
        assertEquals(FastWirelessActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FastWirelessActivity page = Robolectric.buildActivity(FastWirelessActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FastWirelessChargingFragment settings = (FastWirelessChargingFragment) page.getSupportFragmentManager()
                .findFragmentByTag(FastWirelessChargingFragment.class.getSimpleName());
        assertNotNull(settings);
        settings.fastWirelessChargingPref.callChangeListener(false);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "wireless_fast_charging", -1));
    }
}
