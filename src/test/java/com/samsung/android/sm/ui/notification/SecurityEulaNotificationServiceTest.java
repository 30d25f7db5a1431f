package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityEulaNotificationServiceTest {

    /** The security notice broadcast posts the notice asking to turn security on. */
    @Test
    public void eulaBroadcastPostsTheSecurityNotice() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent eula = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null
                    && SecurityEulaNotificationService.class.getName().equals(next.getComponent().getClassName())) {
                eula = next;
            }
        }
        assertNotNull(eula);
        Robolectric.buildIntentService(SecurityEulaNotificationService.class, eula).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 9);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.security_eula_notification_text_phone),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, notice.actions.length);
    }
}
