package com.samsung.android.sm.priridex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import priridex.PririDexEvent;

@RunWith(RobolectricTestRunner.class)
public class PririDexBatteryEventServiceTest {

    @Test
    public void sharingErrorOpensTheDialogAndPostsTheErrorNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT");
        start.setPackage(app.getPackageName());
        // The timer starts the service by its action, so the manifest must declare it.
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        start.putExtra("tx_event", PririDexEvent.ERROR_TX_CABLE);

        PririDexBatteryEventService service = Robolectric.buildService(PririDexBatteryEventService.class, start).create().get();
        service.onHandleIntent(start);

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT", dialog.getAction());
        assertEquals(PririDexEvent.ERROR_TX_CABLE, dialog.getSerializableExtra("event"));

        Intent notification = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION", notification.getAction());
        assertEquals("com.samsung.android.sm.priridex.service.PririDexNotification", notification.getComponent().getClassName());
        assertEquals(PririDexEvent.ERROR_TX_CABLE, notification.getSerializableExtra("message"));
    }
}
