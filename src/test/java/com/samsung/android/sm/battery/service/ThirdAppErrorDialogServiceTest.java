package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdAppErrorDialogServiceTest {

    @Test
    public void forwardsTheAppToTheErrorDialogWithDefaultsForMissingExtras() {
        Robolectric.buildService(ThirdAppErrorDialogService.class,
                new Intent("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG")
                        .putExtra("pkgName", "com.example.crashy")).create().startCommand(0, 1);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG", dialog.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dialog.getFlags());
        assertEquals("com.example.crashy", dialog.getStringExtra("pkgName"));
        assertEquals(0, dialog.getIntExtra("userId", 99));
        assertEquals(-1, dialog.getIntExtra("type", 99));
        assertFalse(dialog.getBooleanExtra("repeat", true));
    }
}
