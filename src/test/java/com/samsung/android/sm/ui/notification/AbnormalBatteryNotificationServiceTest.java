package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.opt.AppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.elrifen.SmDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AbnormalBatteryNotificationServiceTest {

    /** An app kept as draining the battery, and one the optimizer watches, is named in the drain notice. */
    @Test
    public void drainingAppIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        AppData drainer = new AppData("com.example.drainer", 0);
        drainer.setAbnormalBatteryUsage(12.5);
        AppController.updateAppData(app, drainer);
        ContentValues target = new ContentValues();
        target.put("package_name", "com.example.drainer");
        target.put("isAppOptTarget", 1);
        SmDatabaseHelper.getInstance(app).getWritableDatabase().insert("AutoRun", null, target);

        Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_ABNORMAL_BATTERY_USAGE").setPackage(app.getPackageName());
        assertEquals(AbnormalBatteryNotificationService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        Robolectric.buildIntentService(AbnormalBatteryNotificationService.class, intent).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 8);
        assertNotNull(notice);
        assertEquals(app.getResources().getQuantityString(R.plurals.fragment_ab_battery_main_description, 1, 1),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @After
    public void tearDown() {
        SmDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("AutoRun", null, null);
    }
}
