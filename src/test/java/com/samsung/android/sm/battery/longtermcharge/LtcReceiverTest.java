package com.samsung.android.sm.battery.longtermcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LtcReceiverTest {

    /** The soft notice's turn-off action clears the long-term charge notice state and its notification. */
    @Test
    public void softNoticeTurnOffClearsStateAndNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("BATTERY", "battery", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(2010, new Notification.Builder(app, "BATTERY").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        Settings.Global.putInt(app.getContentResolver(), "key_ltc_state", 1);

        Intent intent = new Intent("com.samsung.android.sm.action.TURN_OFF_SOFT_NOTI_BY_LONG_TERM_TA");
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "key_ltc_state", -1));
        assertNull(shadowOf(nm).getNotification(null, 2010));
    }
}
