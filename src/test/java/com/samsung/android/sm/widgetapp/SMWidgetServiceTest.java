package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SMWidgetServiceTest {

    // The old RemoteViews widget service is no longer used: a start request stops it at once and
    // it is not restarted.
    @Test
    public void aStartRequestStopsTheServiceWithoutRestart() {
        ServiceController<SMWidgetService> controller = Robolectric.buildService(SMWidgetService.class).create();
        SMWidgetService service = controller.get();

        int mode = service.onStartCommand(new Intent(), 0, 1);

        assertEquals(Service.START_NOT_STICKY, mode);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
