package com.samsung.android.sm.ui.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.lool.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    /** With the scan function on, a threat found by the security service goes on to the notice service. */
    @Test
    public void threatAddedIsForwardedToTheNoticeService() {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        ContentValues usage = new ContentValues();
        usage.put("key", "permission_function_usage");
        usage.put("value", "true");
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/preference"), usage);

        app.sendBroadcast(new Intent("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED", started.getAction());
    }
}
