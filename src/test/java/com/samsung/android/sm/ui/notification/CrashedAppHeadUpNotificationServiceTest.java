package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.ui.battery.CrashAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashedAppHeadUpNotificationServiceTest {

    /** Two recorded crashes of one app give the head-up notice with that app's crash count. */
    @Test
    public void headUpActionPostsTheCrashNotice() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            ContentValues crash = new ContentValues();
            crash.put("crash_type", 0);
            crash.put("package_name", app.getPackageName());
            crash.put("crash_uid", 0);
            app.getContentResolver().insert(DbContract.CrashTable.CONTENT_URI, crash);
        }

        Intent show = new Intent("com.samsung.android.sm.ACTION_SHOW_HEADUP_CRASHAPP").setPackage(app.getPackageName());
        assertEquals(CrashedAppHeadUpNotificationService.class.getName(),
                app.getPackageManager().resolveService(show, 0).serviceInfo.name);
        Robolectric.buildIntentService(CrashedAppHeadUpNotificationService.class, show).create().handleIntent();

        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 6);
        String text = notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("2"));
        assertEquals(CrashAppActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(DbContract.CrashTable.CONTENT_URI, null, null);
    }
}
