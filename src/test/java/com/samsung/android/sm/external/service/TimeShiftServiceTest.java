package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.performance.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class TimeShiftServiceTest {

    @Test
    public void aBatteryStatisticsClockShiftMovesTheLastIntegrationTime() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.getInstance(app).editor.putLong("sdhms_latest_integ_time", 1_000_000L).commit();

        app.sendBroadcast(new Intent("com.sec.android.sdhms.power.action.sdhms_batterystats_database_time_changed")
                .putExtra("shifted_value", -400_000L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertNotNull(app.getPackageManager().resolveService(started, 0));
        Robolectric.buildIntentService(TimeShiftService.class, started).create().handleIntent();

        assertEquals(600_000L, PrefsHelper.getInstance(app).prefs.getLong("sdhms_latest_integ_time", 0L));
    }
}
