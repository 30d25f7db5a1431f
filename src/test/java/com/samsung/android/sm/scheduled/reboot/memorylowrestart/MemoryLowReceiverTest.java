package com.samsung.android.sm.scheduled.reboot.memorylowrestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MemoryLowReceiverTest {

    /** A platform critical memory report sets the memory-low reboot alarm with its reset type. */
    @Test
    public void platformCriticalMemorySetsTheMemoryLowRebootAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.KPM_CRITICAL_MEMORY_STATUS")
                .setPackage(app.getPackageName()).putExtra("resetType", "PLATFORM"));
        shadowOf(Looper.getMainLooper()).idle();
        // The context agent receiver hears the same broadcast and starts its own service as well.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !"com.samsung.android.sm.ACTION_SVC_HANDLE_SYSTEM_MEM_LOW_BR".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.samsung.android.sm.ACTION_SVC_HANDLE_SYSTEM_MEM_LOW_BR", started.getAction());

        Robolectric.setupService(MemoryLowService.class).onHandleIntent(started);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Intent reboot = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_REBOOT_FOR_MEM_LOW", reboot.getAction());
        assertEquals("PLATFORM", reboot.getStringExtra("resetType"));
        assertEquals(1, reboot.getIntExtra("reset_type", -1));
    }
}
