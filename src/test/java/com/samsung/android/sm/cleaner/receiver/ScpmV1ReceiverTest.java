package com.samsung.android.sm.cleaner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScpmV1ReceiverTest {

    private Intent deliver(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(app, ScpmV1Receiver.class));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The first use of the database may start its reset service as well; look for the policy's.
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (!"com.samsung.android.sm.external.service.action.RESET_SERVICE".equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void policyUpdateStartsTheSuspiciousNotificationService() {
        Intent started = deliver("sec.app.policy.UPDATE.SuspiciousAppsSettingsPolicy");
        assertEquals("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE", started.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), started.getPackage());
    }

    @Test
    public void otherActionsStartNothing() {
        assertNull(deliver("sec.app.policy.UPDATE.OtherPolicy"));
    }
}
