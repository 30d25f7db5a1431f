package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.DropBoxManager;
import android.os.Looper;

import com.samsung.android.sm.ui.notification.CrashAppNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DropBoxReceiverTest {

    /** A crash entry of the drop box reaches the crash notification service with its tag and time. */
    @Test
    public void crashEntryGoesToTheCrashService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent entry = new Intent(DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED).setPackage(app.getPackageName());
        entry.putExtra(DropBoxManager.EXTRA_TAG, "data_app_crash");
        entry.putExtra(DropBoxManager.EXTRA_TIME, 1234L);
        app.sendBroadcast(entry);
        shadowOf(Looper.getMainLooper()).idle();

        Intent crash = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (CrashAppNotificationService.class.getName().equals(next.getComponent().getClassName())) {
                crash = next;
            }
        }
        assertNotNull(crash);
        assertEquals("data_app_crash", crash.getStringExtra(DropBoxManager.EXTRA_TAG));
        assertEquals(1234L, crash.getLongExtra(DropBoxManager.EXTRA_TIME, -1));
    }
}
