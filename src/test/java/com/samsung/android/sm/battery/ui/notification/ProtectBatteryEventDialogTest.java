package com.samsung.android.sm.battery.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.samsung.android.lool.R;

import notify.ProtectBatteryNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtectBatteryEventDialogTest {

    /** A tap on the protect battery update notice opens the dialog, whose "reboot now" restarts the phone for the update. */
    @Test
    public void theUpdateNoticeOpensTheDialogAndRebootNowRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        new ProtectBatteryNotification(app).showNotification();
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 2008);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();

        ProtectBatteryEventDialog activity = Robolectric.buildActivity(ProtectBatteryEventDialog.class, open).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.protect_battery_update_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager power = (PowerManager) activity.getSystemService("power");
        assertEquals(1, shadowOf(power).getTimesRebooted());
        assertEquals("UPDATE_PROTECT_BATTERY", shadowOf(power).getRebootReasons().get(0));
        assertTrue(activity.isFinishing());
    }
}
