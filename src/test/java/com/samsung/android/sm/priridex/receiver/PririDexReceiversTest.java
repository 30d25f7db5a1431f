package com.samsung.android.sm.priridex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.hardware.SemWirelessPowerSharing;
import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;
import com.samsung.android.sm.priridex.service.PririDexNotification;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import priridex.PririDexEvent;
import priridex.RxConnectionHandler;

/** The power share receivers the battery service and the power share notification reach (the receiver/ copies). */
@RunWith(RobolectricTestRunner.class)
public class PririDexReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SemWirelessPowerSharing.setTxEnabled(app, false);
    }

    /** A sharing error from the battery service (cable, flag 128) reaches the event service as its event and is kept in the dump log. */
    @Test
    public void aSharingErrorReachesTheEventServiceAndTheDumpLog() {
        app.sendBroadcast(new Intent("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT").putExtra("tx_event", 128));
        shadowOf(Looper.getMainLooper()).idle();

        // The application's start-up services come first.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !"com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(PririDexBatteryEventService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        assertEquals(PririDexEvent.ERROR_TX_CABLE, started.getSerializableExtra("tx_event"));
        try (Cursor row = app.getContentResolver().query(Uri.parse("content://com.samsung.android.sm/Logging"),
                new String[]{"value"}, "key=?", new String[]{"PririDexBatteryEventReceiver"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("tx_event = 0x80, reason=ERROR_TX_CABLE", row.getString(0));
        }
    }

    /** The "turn off" button of the ongoing power share notification turns sharing off. */
    @Test
    public void theNotificationsTurnOffButtonStopsSharing() throws Exception {
        SemWirelessPowerSharing.setTxEnabled(app, true);
        Robolectric.buildIntentService(PririDexNotification.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION")).create().handleIntent();
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 4000);
        assertNotNull(notice);

        notice.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SemWirelessPowerSharing.isTxEnabled(app));
    }

    /** A device connecting to take power while sharing is on is kept as connected. */
    @Test
    public void aDeviceConnectingWhileSharingIsKeptAsConnected() {
        SemWirelessPowerSharing.setTxEnabled(app, true);
        new RxConnectionHandler(app).setState(1);

        app.sendBroadcast(new Intent("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_CONNECTED").putExtra("connected", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new RxConnectionHandler(app).getState());
    }
}
