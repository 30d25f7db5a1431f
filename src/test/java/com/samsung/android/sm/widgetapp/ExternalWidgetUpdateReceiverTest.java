package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalWidgetUpdateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName receiver = new ComponentName(app, ExternalWidgetUpdateReceiver.class);

    @Test
    public void withoutWidgetsTheServiceTurnsTheReceiverOff() {
        PackageManager pm = app.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Robolectric.buildIntentService(ExternalWidgetUpdateService.class,
                new Intent("com.samsung.android.sm.widget.ACTION_UPDATE_EXTERNAL_WIDGET_RECEIVER_ENABLED")).create().handleIntent();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
    }

    @Test
    public void aTimeChangeAsksTheWidgetServiceToRefreshAllWidgets() {
        app.getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS", service.getAction());
        assertEquals("com.samsung.android.sm.widgetapp.DcWidgetService", service.getComponent().getClassName());
    }
}
