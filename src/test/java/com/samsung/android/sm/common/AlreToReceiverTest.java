package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.service.BootCompletedService;
import com.samsung.android.sm.service.InitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlreToReceiverTest {

    /** The boot broadcast starts the boot tasks and the app's init service. */
    @Test
    public void bootStartsTheBootTasksAndTheInitService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> started = new HashMap<>();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null) {
                started.put(next.getComponent().getClassName(), next.getAction());
            }
        }
        assertTrue(started.containsKey(BootCompletedService.class.getName()));
        assertEquals("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE",
                started.get(BootCompletedService.class.getName()));
        assertTrue(started.containsKey(InitService.class.getName()));
    }
}
