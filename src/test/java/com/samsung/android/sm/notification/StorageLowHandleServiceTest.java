package com.samsung.android.sm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.dialog.StorageLowDialogActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StorageLowHandleServiceTest {

    /** Storage full shows the storage low dialog five seconds later, unless storage is no longer full by then. */
    @Test
    public void storageFullShowsTheDialogAfterFiveSecondsUnlessItClears() {
        Application app = RuntimeEnvironment.getApplication();
        StorageLowHandleService service = Robolectric.setupService(StorageLowHandleService.class);

        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL"));
        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());

        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals(StorageLowDialogActivity.class.getName(), shown.getComponent().getClassName());
    }

    /** Each action starts the service afresh: storage no longer full, told to a new instance, still cancels the dialog. */
    @Test
    public void storageNoLongerFullToldToANewInstanceCancelsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<StorageLowHandleService> full = Robolectric.buildService(StorageLowHandleService.class).create();
        full.get().onHandleIntent(new Intent("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL"));
        full.destroy();
        ServiceController<StorageLowHandleService> notFull = Robolectric.buildService(StorageLowHandleService.class).create();
        notFull.get().onHandleIntent(new Intent("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL"));
        notFull.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
