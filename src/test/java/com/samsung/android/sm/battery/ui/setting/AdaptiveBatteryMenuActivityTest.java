package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveBatteryMenuActivityTest {

    /** The adaptive battery screen shows its switch on; a tap turns adaptive battery management off. */
    @Test
    public void aTapOnTheSwitchTurnsAdaptiveBatteryOff() {
        AdaptiveBatteryMenuActivity activity = Robolectric.buildActivity(AdaptiveBatteryMenuActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_ADAPTIVE_BATTERY_MENU")).setup().get();
        ShadowLooper.idleMainLooper();
        SeslSwitchBar bar = activity.findViewById(R.id.adaptive_battery_switch_bar);
        assertTrue(bar.isChecked());

        bar.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, Settings.Global.getInt(activity.getContentResolver(), "adaptive_battery_management_enabled", 1));
    }
}
