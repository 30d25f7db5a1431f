package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.battery.BatteryDBUtils;
import lib.sm.app.core.battery.util.SleepAppsChecker;

@RunWith(RobolectricTestRunner.class)
public class AppSleepEulaActivityTest {

    /** Turning the sleep switch off and leaving answers the caller with scriptUri 0, and the option is off. */
    @Test
    public void answersWhetherAppSleepIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryDBUtils.putValue(app.getContentResolver(), "spcm_switch", "1");
        Intent intent = new Intent(app, AppSleepEulaActivity.class);
        assertEquals(AppSleepEulaActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AppSleepEulaActivity activity = Robolectric.buildActivity(AppSleepEulaActivity.class, intent).setup().get();

        Switch sleepSwitch = activity.findViewById(R.id.switch_widget);
        assertTrue(sleepSwitch.isChecked());
        sleepSwitch.performClick();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("scriptUri", -1));
        assertEquals(false, new SleepAppsChecker(app).isEnabled());
    }
}
