package com.samsung.android.sm.priridex.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PririDexNotificationTest {

    /** Sharing on posts the ongoing power share notification; the cancel action takes it away. */
    @Test
    public void sharingOnIsNotifiedUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Robolectric.buildIntentService(PririDexNotification.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION")).create().handleIntent();
        Notification on = shadowOf(nm).getNotification(null, 4000);
        assertNotNull(on);
        // While sharing is on, the notice with its turn-off button can't be swiped away.
        assertTrue((on.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        Intent cancel = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL");
        cancel.putExtra("cancel_all", 1);
        Robolectric.buildIntentService(PririDexNotification.class, cancel).create().handleIntent();
        assertNull(shadowOf(nm).getNotification(null, 4000));
    }
}
