package com.samsung.android.sm.powermode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class AdaptivePowerSavingActivityTest {

    /** The adaptive power saving screen shows its switch off; a tap turns the setting on. */
    @Test
    public void aTapOnTheSwitchTurnsAdaptivePowerSavingOn() {
        AdaptivePowerSavingActivity activity = Robolectric.buildActivity(AdaptivePowerSavingActivity.class,
                new Intent("com.samsung.android.sm.ACTION_ADAPTIVE_POWER_SAVING")).setup().get();
        ShadowLooper.idleMainLooper();
        SeslSwitchBar bar = activity.findViewById(R.id.adaptive_power_saving_switch_bar);
        assertFalse(bar.isChecked());

        bar.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), "adaptive_power_saving_setting", 0));
    }
}
