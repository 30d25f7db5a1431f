package com.samsung.android.sm.service;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusLoggingServiceTest {

    @Test
    public void storesTheReportedStatusUnderItsKey() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, StatusLoggingService.class);
        app.getPackageManager().getServiceInfo(component, 0);

        Intent intent = new Intent().setComponent(component)
                .putExtra("key", "status_test_reported")
                .putExtra("value", true);
        Robolectric.buildIntentService(StatusLoggingService.class, intent).create().handleIntent();

        assertTrue(AppVersionPrefs.getInstance(app).getBoolean("status_test_reported"));
    }
}
