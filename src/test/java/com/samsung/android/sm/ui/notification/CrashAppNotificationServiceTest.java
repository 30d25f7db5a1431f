package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.ui.battery.CrashAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.elrifen.SmDatabaseHelper;
import app.provider.contract.AppPowerManagementDataColumns;

@RunWith(RobolectricTestRunner.class)
public class CrashAppNotificationServiceTest {

    /** Ten crash reports of a sleeping app are saved, and the tenth brings up the crash notice. */
    @Test
    public void tenthCrashPostsTheCrashNotice() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo crashing = new PackageInfo();
        crashing.packageName = "com.example.crashing";
        crashing.applicationInfo = new ApplicationInfo();
        crashing.applicationInfo.packageName = "com.example.crashing";
        shadowOf(app.getPackageManager()).installPackage(crashing);
        ContentValues sleeping = new ContentValues();
        sleeping.put("package_name", "com.example.crashing");
        sleeping.put("uid", 0);
        sleeping.put("mode", 1);
        app.getContentResolver().insert(AppPowerManagementDataColumns.CONTENT_URI, sleeping);

        for (int i = 0; i < 10; i++) {
            Intent error = new Intent("com.samsung.android.sm.ACTION_ERROR").setPackage(app.getPackageName());
            error.putExtra("pkgName", "com.example.crashing");
            error.putExtra("userId", 0);
            error.putExtra("type", "crash");
            app.sendBroadcast(error);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                    next = shadowOf(app).getNextStartedService()) {
                if (next.getComponent() != null
                        && CrashAppNotificationService.class.getName().equals(next.getComponent().getClassName())) {
                    Robolectric.buildIntentService(CrashAppNotificationService.class, next).create().handleIntent();
                }
            }
        }

        Notification notice = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(null, 6);
        assertNotNull(notice);
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(CrashAppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, ((java.util.HashMap<?, ?>) tap.getSerializableExtra("crashapp_list")).size());
    }

    /** The crash notice's button turns off the auto run of the apps it names. */
    @Test
    public void disableAutorunButtonTurnsTheAppsAutoRunOff() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues target = new ContentValues();
        target.put("package_name", "com.example.crashing");
        target.put("isAppOptTarget", 1);
        target.put("autoRun", 1);
        SmDatabaseHelper.getInstance(app).getWritableDatabase().insert("AutoRun", null, target);

        Intent button = new Intent("com.samsung.android.sm.ACTION_DISABLE_AUTORUN").setPackage(app.getPackageName());
        button.putExtra("problematic_packages", new CharSequence[]{"com.example.crashing"});
        app.sendBroadcast(button);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null
                    && CrashAppNotificationService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildIntentService(CrashAppNotificationService.class, next).create().handleIntent();
            }
        }

        try (Cursor row = app.getContentResolver().query(DbContract.AutoRunTable.CONTENT_URI, new String[]{"autoRun"},
                "package_name=?", new String[]{"com.example.crashing"}, null)) {
            row.moveToFirst();
            assertEquals(0, row.getInt(0));
        }
    }

    /** The provider's database outlives a test, so the rows this test wrote go with it. */
    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().delete(DbContract.CrashTable.CONTENT_URI, null, null);
        app.getContentResolver().delete(AppPowerManagementDataColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.crashing"});
        SmDatabaseHelper.getInstance(app).getWritableDatabase().delete("AutoRun", null, null);
    }
}
