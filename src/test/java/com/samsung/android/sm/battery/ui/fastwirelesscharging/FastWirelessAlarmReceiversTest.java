package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class FastWirelessAlarmReceiversTest {

    /**
     * With the night schedule on, the alarms armed at boot hold fast wireless charging off when the
     * schedule starts and let it run again when it ends, each re-arming itself for the next day.
     */
    @Test
    public void theScheduleAlarmsHoldFastWirelessChargingOffAndLetItRunAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("fast_wireless_charging", Context.MODE_PRIVATE).edit()
                .putBoolean("schedule_enabled", true).commit();
        new FastWirelessManager(app).restoreAlarm();

        fire(app, FastWirelessAlarmStartReceiver.class);
        assertTrue(lastControl(app).getBooleanExtra("write", false));
        assertNotNull("the start alarm is armed again", alarmFor(app, FastWirelessAlarmStartReceiver.class));

        fire(app, FastWirelessAlarmEndReceiver.class);
        assertFalse(lastControl(app).getBooleanExtra("write", true));
        assertNotNull("the end alarm is armed again", alarmFor(app, FastWirelessAlarmEndReceiver.class));
    }

    private static void fire(Application app, Class<?> receiver) throws Exception {
        PendingIntent operation = alarmFor(app, receiver);
        assertNotNull(receiver.getSimpleName() + " alarm armed", operation);
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PendingIntent alarmFor(Application app, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && receiver.getName().equals(intent.getComponent().getClassName())) {
                return alarm.operation;
            }
        }
        return null;
    }

    private static Intent lastControl(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING_CONTROL".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no charging control sent");
    }
}
