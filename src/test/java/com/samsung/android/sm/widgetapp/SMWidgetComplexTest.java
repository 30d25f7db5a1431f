package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SMWidgetComplexTest {

    // A placed storage and memory widget is drawn with its titles and the device's storage and
    // memory figures.
    @Test
    public void aPlacedWidgetShowsStorageAndMemory() {
        // A data partition of 1000 blocks, a quarter of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SMWidgetComplex.class, R.layout.widget_4x1_layout_port);
        View widget = widgets.getViewFor(widgetId);

        assertEquals(app.getString(R.string.title_storage),
                ((TextView) widget.findViewById(R.id.widget_4x1_storage_title)).getText().toString());
        assertEquals(app.getString(R.string.title_ram),
                ((TextView) widget.findViewById(R.id.widget_4x1_ram_title)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.widget_storage_usage_text)).getText().length() > 0);
        assertTrue(((TextView) widget.findViewById(R.id.widget_ram_total_text)).getText().length() > 0);
    }

    // The optimize tap reaches the clean-up service; the refresh tap reaches the widget service,
    // which redraws the widget with the storage in use now.
    @Test
    public void theWidgetsTapsReachTheirServicesAndRefreshRedraws() {
        // A data partition of 64 GB in 4 KB blocks with 20.48 GB free, then 5.12 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 5000000, 5000000);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SMWidgetComplex.class, R.layout.widget_4x1_layout_port);
        View widget = widgets.getViewFor(widgetId);
        assertEquals("43.5 GB", ((TextView) widget.findViewById(R.id.widget_storage_usage_text)).getText().toString());

        widget.findViewById(R.id.widget_button_optimize_image).performClick();
        Intent optimize = shadowOf(app).getNextStartedService();
        assertEquals(CleanNowWidgetService.class.getName(),
                app.getPackageManager().resolveService(optimize, 0).serviceInfo.name);

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 1250000, 1250000);
        widget.findViewById(R.id.widget_4x1_refresh_icon).performClick();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(DcWidgetService.class.getName(),
                app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        ServiceController<DcWidgetService> service =
                Robolectric.buildService(DcWidgetService.class, refresh).create().startCommand(0, 1);
        shadowOf(service.get().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("58.9 GB", ((TextView) widgets.getViewFor(widgetId)
                .findViewById(R.id.widget_storage_usage_text)).getText().toString());
    }
}
