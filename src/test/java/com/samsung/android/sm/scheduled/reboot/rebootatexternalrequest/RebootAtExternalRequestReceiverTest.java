package com.samsung.android.sm.scheduled.reboot.rebootatexternalrequest;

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
public class RebootAtExternalRequestReceiverTest {

    /** An external reboot request sets the silent reboot for the night, carrying the request's reason. */
    @Test
    public void externalRequestSetsTheSilentRebootWithItsReason() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_REBOOT_AT_EXTERNAL_REQUEST")
                .setPackage(app.getPackageName()).putExtra("reason", "update"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null || !RebootAtExternalRequestService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.samsung.android.sm.ACTION_SVC_HANDLE_REBOOT_AT_EXTERNAL_REQUEST_BR", started.getAction());

        Robolectric.setupService(RebootAtExternalRequestService.class).onHandleIntent(started);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Intent reboot = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_SILENT_REBOOT_FROM_EXTERNAL_REQUEST", reboot.getAction());
        assertEquals("update", reboot.getStringExtra("reason"));
    }
}
