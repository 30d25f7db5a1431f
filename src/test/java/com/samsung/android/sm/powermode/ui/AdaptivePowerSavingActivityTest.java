package com.samsung.android.sm.powermode.ui;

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
public class AdaptivePowerSavingActivityTest {

    /** Adaptive power saving, opened from the power mode menu, is turned on by its switch. */
    @Test
    public void theSwitchTurnsAdaptivePowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "adaptive_power_saving_setting", 0);
        // As the power mode menu's adaptive power saving row builds it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING").setPackage(app.getPackageName());
        assertEquals(AdaptivePowerSavingActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        AdaptivePowerSavingActivity page = Robolectric.buildActivity(AdaptivePowerSavingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SeslSwitchBar bar = page.findViewById(R.id.adaptive_power_saving_switch_bar);
        assertNotNull(bar);
        bar.setChecked(true);
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "adaptive_power_saving_setting", 0));
    }
}
