package com.samsung.android.sm.service.appupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.base.UpdateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StubDownloadServiceTest {

    /** A package the store offers no update for is not downloaded: no result is posted and the service stops itself. */
    @Test
    public void packageWithoutUpdateEndsTheService() throws InterruptedException {
        Intent request = new Intent("com.samsung.android.sm.update.REQ_START_DOWNLOAD")
                .putStringArrayListExtra("extra_updatable_pkgs", new ArrayList<>(Collections.singletonList("com.samsung.android.lool")));
        StubDownloadService service = Robolectric.buildService(StubDownloadService.class, request).create().get();

        service.onStartCommand(request, 0, 1);
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(UpdateUtils.updating);
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        assertNull(notifications.getNotification(2));
        assertNull(notifications.getNotification(3));
    }
}
