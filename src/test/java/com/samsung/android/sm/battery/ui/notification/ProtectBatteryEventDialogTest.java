package com.samsung.android.sm.battery.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import notify.ProtectBatteryNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectBatteryEventDialogTest {

    /** The protection update notice opens a dialog whose "reboot now" restarts the phone for the update. */
    @Test
    public void rebootNowFromTheProtectionUpdateNotice() {
        Application app = RuntimeEnvironment.getApplication();
        new ProtectBatteryNotification(app).showNotification();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 2008);
        assertNotNull(notice);

        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        ProtectBatteryEventDialog page = Robolectric.buildActivity(ProtectBatteryEventDialog.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.dialog.isShowing());

        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UPDATE_PROTECT_BATTERY",
                shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons().get(0));
        assertTrue(page.isFinishing());
    }
}
