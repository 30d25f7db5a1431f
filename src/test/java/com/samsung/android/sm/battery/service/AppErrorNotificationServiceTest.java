package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.samsung.android.sm.engine.battery.policy.AppSleepManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppErrorNotificationServiceTest {

    @Test
    public void anAppErrorPutsTheAppToSleepAndNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.crashing";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(pkg);

        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_CRASH_NOTIFICATION_SERVICE")
                .setPackage(app.getPackageName())
                .putStringArrayListExtra("package_name", new ArrayList<>(Collections.singletonList(pkg.packageName)))
                .putIntegerArrayListExtra("uid", new ArrayList<>(Collections.singletonList(10123)));
        assertNotNull(app.getPackageManager().resolveService(intent, 0));

        AppErrorNotificationService service = Robolectric.buildService(AppErrorNotificationService.class, intent)
                .create().get();
        service.onHandleIntent(intent);

        assertEquals(1, new AppSleepManagerImpl().getSleepingApps(app, 1).size());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2000));
    }
}
