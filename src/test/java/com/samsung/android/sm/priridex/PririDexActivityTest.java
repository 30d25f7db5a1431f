package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PririDexActivityTest {

    @After
    public void restore() {
        new PririDexStatus(RuntimeEnvironment.getApplication()).setEnabled(false);
    }

    /** The ongoing power share notification's turn-off button stops sharing through the power share dialog. */
    @Test
    public void turnOffFromTheNotificationStopsSharing() {
        Application app = RuntimeEnvironment.getApplication();
        new PririDexStatus(app).setEnabled(true);
        Robolectric.buildIntentService(PririDexNotification.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION")).create().handleIntent();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 4000);
        assertNotNull(notice);

        Intent turnOff = shadowOf(notice.actions[0].actionIntent).getSavedIntent();
        assertEquals(PririDexActivity.class.getName(),
                app.getPackageManager().resolveActivity(turnOff, 0).activityInfo.name);
        PririDexActivity page = Robolectric.buildActivity(PririDexActivity.class, turnOff).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new PririDexStatus(app).isEnabled());
        assertTrue(page.isFinishing());
    }

    /** The dialog searching for a device, then told the device is connected, shows one dialog: the connected one. */
    @Test
    public void aConnectedRetryReplacesTheSearchingDialog() {
        Intent search = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_WELNETIX");
        ActivityController<PririDexActivity> controller = Robolectric.buildActivity(PririDexActivity.class, search).setup();
        AlertDialog searching = controller.get().dialog;
        assertTrue(searching.isShowing());

        controller.newIntent(new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_RETRY").putExtra("connected", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(searching.isShowing());
        assertTrue(controller.get().dialog.isShowing());
    }
}
