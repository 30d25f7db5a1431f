package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.BatteryDeteriorationDialog;

import deterioration.BatteryDeteriorationChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryDeteriorationNotificationServiceTest {

    @After
    public void restore() {
        FeatureStore.clear();
    }

    /** A battery the system reports as worn out is told in a notification that opens the deterioration dialog. */
    @Test
    public void aWornBatteryIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_SETTINGS", true);
        app.sendStickyBroadcast(new Intent("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION")
                .putExtra("deterioration", 15));

        BatteryDeteriorationChecker.checkDeterioration(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryDeteriorationNotificationService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(BatteryDeteriorationNotificationService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 2004);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.battery_deterioration_notification_title),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(BatteryDeteriorationDialog.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
