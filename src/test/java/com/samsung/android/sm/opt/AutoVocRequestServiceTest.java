package com.samsung.android.sm.opt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoVocRequestServiceTest {

    @Test
    public void storageRequestBroadcastsTheAvailableStorageAndStopsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        Intent start = new Intent("com.samsung.android.sm.ACTION_VOC_STORAGE");
        ServiceController<AutoVocRequestService> controller =
                Robolectric.buildService(AutoVocRequestService.class, start).create().startCommand(0, 1);

        Intent result = null;
        // The result is broadcast and the start id released on the service's own looper thread.
        for (int i = 0; i < 100 && (result == null || !shadowOf(controller.get()).isStoppedBySelf()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (Intent intent : sent) {
                if ("com.samsung.android.sm.ACTION_RESULT".equals(intent.getAction())) result = intent;
            }
        }

        assertEquals("storage", result.getStringExtra("type"));
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, result.getLongExtra("value", -1L));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }
}
