package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppPowerManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRestrictionNotificationServiceTest {

    /** The first app-sleep event is told in a notification that opens the app power management page. */
    @Test
    public void appSleepNotificationOpensAppPowerManagement() {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
        event.putExtra("type", "sleep");
        event.setPackage(app.getPackageName());
        app.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppRestrictionNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(AppRestrictionNotificationService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 2006);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.battery_settings_sleep_noti_title),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(AppPowerManagementActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(AppPowerManagementActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.app_power_management_contents)).getChildCount());
    }
}
