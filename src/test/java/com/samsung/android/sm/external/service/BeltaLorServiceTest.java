package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BeltaLorServiceTest {

    @Test
    public void aRamRequestBroadcastsTheRamResultAndStopsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_VOC_RAM")
                .setComponent(new ComponentName(app.getPackageName(), "com.samsung.android.sm.external.service.BeltaLorService"));
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        ServiceController<BeltaLorService> controller =
                Robolectric.buildService(BeltaLorService.class, start).create().startCommand(0, 1);

        Intent result = null;
        // The memory is cleaned on a worker thread and the result sent from the service's looper thread.
        for (int i = 0; i < 100 && (result == null || !shadowOf(controller.get()).isStoppedBySelf()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.sm.ACTION_RESULT".equals(intent.getAction())) result = intent;
            }
        }

        assertNotNull(result);
        assertEquals("ram", result.getStringExtra("type"));
        assertTrue(result.hasExtra("value"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }
}
