package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AutoOptimizationServiceTest {

    @Test
    public void theAlarmWhileTheScreenIsOnIsDroppedAndAskedAgainAtTheNextTime() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        // The alarm's intent, as the auto optimize alarm sends it.
        Intent alarm = new Intent("com.samsung.android.sm.service.ACTION_AUTO_OPT_SERVICE")
                .setPackage(app.getPackageName());
        assertEquals(AutoOptimizationService.class.getName(),
                app.getPackageManager().resolveService(alarm, 0).serviceInfo.name);

        AutoOptimizationService service = Robolectric.buildService(AutoOptimizationService.class, alarm)
                .create().startCommand(0, 1).get();

        assertTrue(shadowOf(service).isStoppedBySelf());
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        Intent again = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.service.ACTION_AUTO_OPT_SERVICE", again.getAction());
        assertTrue(shadowOf(alarms.get(0).operation).isServiceIntent());
    }
}
