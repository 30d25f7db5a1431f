package com.samsung.android.sm.battery.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.battery.BatteryDBUtils;

import com.samsung.android.sm.battery.service.PolicyInChinaService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PolicyInChinaReceiverTest {

    /**
     * A SIM from China swapped into a set-up phone asks the user about the local app power saving
     * policy (a few seconds later) and sets a reminder for a week on.
     */
    @Test
    public void aChineseSimSwappedInAsksAboutTheLocalPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "device_provisioned", 1);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        // App power saving on the global policy, and no prompt shown yet in this process.
        BatteryDBUtils.putValue(app.getContentResolver(), "spcm_switch", "1");
        PolicyInChinaService.dialogLaunched = false;

        app.sendBroadcast(new Intent("com.samsung.intent.action.SIMHOTSWAP"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null
                || !PolicyInChinaService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals("com.samsung.intent.action.SIMHOTSWAP", started.getStringExtra("action"));

        Robolectric.buildService(PolicyInChinaService.class, started).create().startCommand(0, 1);
        Intent dialog = null;
        long deadline = System.currentTimeMillis() + 5000;
        while (dialog == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            dialog = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the policy dialog opens", dialog);
        assertEquals("com.samsung.android.sm.ACTION_LAUNCH_POLICY_IN_CHINA_DIALOG", dialog.getAction());
        assertTrue(dialog.getBooleanExtra("extra_key_is_local_sepcific_dialog", false));
        ShadowAlarmManager.ScheduledAlarm reminder =
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals("com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM",
                shadowOf(reminder.operation).getSavedIntent().getAction());
    }
}
