package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.sm.battery.service.PolicyInChinaService;
import com.samsung.android.sm.scheduled.reboot.autorestart.AutoRebootService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import reboot.history.WelvoLioDbHelper;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedServiceTest {

    @Test
    public void bootTasksAskThePolicyServiceForItsBootUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        BootCompletedService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE", started.getAction());
        Intent byAction = new Intent(started.getAction()).setPackage(app.getPackageName());
        assertEquals(BootCompletedService.class.getName(),
                app.getPackageManager().resolveService(byAction, 0).serviceInfo.name);

        BootCompletedService service = Robolectric.buildIntentService(BootCompletedService.class, started)
                .create().get();
        service.onHandleIntent(started);

        Intent policy = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null
                    && PolicyInChinaService.class.getName().equals(next.getComponent().getClassName())) {
                policy = next;
            }
        }
        assertNotNull(policy);
        assertEquals("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE", policy.getAction());
        assertEquals("android.intent.action.BOOT_COMPLETED", policy.getStringExtra("action"));
    }

    /** With restart chosen for Tuesday 03:00, a boot sets the restart alarms for the coming Tuesday. */
    @Test
    public void bootSetsTheAutoRestartAlarmsForTheChosenDay() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "sec_silent_auto_reset", 1);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_enabled", true);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_multi_day", 0x10000);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_time_hour", 3);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_time_min", 0);
        // No random time drawn for an earlier choice (the provider's database outlives a test).
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_random_time_hour", -1);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_random_time_min", -1);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null && BootCompletedService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildIntentService(BootCompletedService.class, next).create().handleIntent();
            }
        }

        long resetAt = -1;
        long rebootAt = -1;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            if ("com.samsung.android.sm.ACTION_AUTO_RESET".equals(fires.getAction())) {
                resetAt = alarm.getTriggerAtMs();
            } else if (fires.getComponent() != null
                    && AutoRebootService.class.getName().equals(fires.getComponent().getClassName())) {
                rebootAt = alarm.getTriggerAtMs();
            }
        }
        assertComingTuesdayAtThree(resetAt);
        assertComingTuesdayAtThree(rebootAt);
    }

    private static void assertComingTuesdayAtThree(long time) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        assertEquals(Calendar.TUESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(3, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(time > System.currentTimeMillis() && time <= System.currentTimeMillis() + 7 * 86400000L);
    }

    /** The provider's database outlives a test, so auto restart goes back off. */
    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_enabled", false);
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_multi_day", 0);
    }
}
