package com.samsung.android.sm.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageFullReceiverTest {

    @Test
    public void storageFullStartsTheHandlerAndNotFullStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.intent.action.DEVICE_STORAGE_FULL"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());

        app.sendBroadcast(new Intent("com.samsung.intent.action.DEVICE_STORAGE_NOT_FULL"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL", stopped.getAction());
    }
}
