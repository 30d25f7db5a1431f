package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveBatteryMenuActivityTest {

    /** Adaptive battery, opened from the background usage limits page, is turned off by its switch. */
    @Test
    public void theSwitchTurnsAdaptiveBatteryOff() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "adaptive_battery_management_enabled", 1);
        // As the background usage limits page's adaptive battery row builds it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU").setPackage(app.getPackageName());
        assertEquals(AdaptiveBatteryMenuActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        AdaptiveBatteryMenuActivity page = Robolectric.buildActivity(AdaptiveBatteryMenuActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SeslSwitchBar bar = page.findViewById(R.id.adaptive_battery_switch_bar);
        assertNotNull(bar);
        bar.setChecked(false);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "adaptive_battery_management_enabled", -1));
    }
}
