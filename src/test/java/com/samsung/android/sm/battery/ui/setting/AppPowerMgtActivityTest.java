package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.battery.BatteryDBUtils;

@RunWith(RobolectricTestRunner.class)
public class AppPowerMgtActivityTest {

    /** Unused apps sleep after 5 days: the slider shows it, and turning the switch off stops it. */
    @Test
    public void showsTheSleepPeriodAndTurnsSleepingOff() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryDBUtils.putValue(app.getContentResolver(), "spcm_switch", "1");
        BatteryDBUtils.putValue(app.getContentResolver(), "spcm_locking_time", "120");

        Intent start = new Intent().setClassName(app, AppPowerMgtActivity.class.getName());
        assertEquals(AppPowerMgtActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(AppPowerMgtActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        SeekBar slider = page.findViewById(R.id.seek_bar);
        assertEquals("5 days", ((TextView) page.findViewById(R.id.floating_text)).getText().toString());
        assertEquals("1 day", ((TextView) page.findViewById(R.id.start_text)).getText().toString());
        assertEquals(4, slider.getProgress());

        Touch.tap(page.findViewById(R.id.switch_bar));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", BatteryDBUtils.getValue(app.getContentResolver(), "spcm_switch", null));
        assertFalse(slider.isEnabled());
    }
}
