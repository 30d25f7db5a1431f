package com.samsung.android.sm.core.samsunganalytics.salog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import analytics.SALogger;
import app.glance2.GlanceHelper;
import app.support.SaIdNameResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SaLogPrinterServiceTest {

    /**
     * Started as the test menu's live log screen starts it, the printer lays its overlay over the
     * screen, and an analytics event the app sends appears in it as an EVENT line.
     */
    @Test
    public void anEventTheAppLogsAppearsInTheOverlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlanceHelper.appContext = app;
        SaIdNameResolver.loadIdNames(app);
        GlanceHelper.ready = true;
        app.startService(new Intent(app, SaLogPrinterService.class));
        ServiceController<SaLogPrinterService> printer =
                Robolectric.buildService(SaLogPrinterService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        try {
            assertTrue("the overlay is on screen", printer.get().getBinding().itemView.isAttachedToWindow());

            SALogger.sendEvent("screen7", "event9");

            TextView log = printer.get().getBinding().logView;
            long deadline = System.currentTimeMillis() + 5000;
            while (!log.getText().toString().contains("[EVENT] screenID : screen7") && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(log.getText().toString(), log.getText().toString().contains("[EVENT] screenID : screen7\neventID : event9"));
        } finally {
            printer.destroy();
        }
    }
}
