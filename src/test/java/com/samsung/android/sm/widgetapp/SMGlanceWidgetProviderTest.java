package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.picker3.widget.WidgetConfigManager;

import com.samsung.android.lool.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SMGlanceWidgetProviderTest {

    // A placed glance widget asks the widget service for an update; the service's update
    // provides the widget's content from that widget's own config, and the host draws it.
    @Test
    public void aPlacedGlanceWidgetIsDrawnFromItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, SMGlanceWidgetProvider.class);
        widgets.addInstalledProvidersForProfile(null, info);
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        el.c_2.setContent(null);

        int widgetId = widgets.createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);

        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS", update.getAction());
        assertEquals(DcWidgetService.class.getName(), update.getComponent().getClassName());
        ServiceController<DcWidgetService> controller =
                Robolectric.buildService(DcWidgetService.class, update).create().startCommand(0, 1);
        DcWidgetService service = controller.get();
        shadowOf(service.getLooper()).idle();
        for (int i = 0; i < 100 && el.c_2.getContent() == null; i++) {
            Thread.sleep(50);
        }

        Object content = el.c_2.getContent();
        assertTrue(content instanceof b0.e_2);
        Object body = ((b0.e_2) content).block;
        assertTrue(body instanceof androidx.compose.runtime.WidgetContentLambda);
        Object config = ((androidx.compose.runtime.WidgetContentLambda) body).getTarget();
        assertEquals(widgetId, ((WidgetConfigManager) config).count);
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> found = new ArrayList<>();
            widgets.getViewFor(widgetId).findViewsWithText(found, app.getString(R.string.app_name),
                    View.FIND_VIEWS_WITH_TEXT);
            title = found.isEmpty() ? null : (TextView) found.get(0);
            Thread.sleep(50);
        }
        assertNotNull(title);
        controller.destroy();
    }

    // Placed by a home screen that gives its size options (a medium widget on the home screen),
    // the glance widget is drawn in that size's layout with the device's storage and memory
    // figures: a 64 GB data partition with 20.48 GB free and 5.5 GB of memory with 2 GB free.
    @Test
    public void aWidgetWithTheLaunchersSizeOptionsShowsStorageAndMemory() throws Exception {
        assertStorageAndMemoryShownAtSize(8);
    }

    // The large size (16) lays the widget out in its dialog layout: the optimize message beside
    // a column of the title above the storage and memory rows, with the same figures.
    @Test
    public void aLargeWidgetShowsItsOptimizeMessageWithStorageAndMemory() throws Exception {
        View widget = assertStorageAndMemoryShownAtSize(16);
        ArrayList<View> message = new ArrayList<>();
        widget.findViewsWithText(message, "Optimize your phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
    }

    private static View assertStorageAndMemoryShownAtSize(int size) throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 5000000, 5000000);
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 5632L * 1024 * 1024;
        memory.availMem = 2048L * 1024 * 1024;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, SMGlanceWidgetProvider.class);
        widgets.addInstalledProvidersForProfile(null, info);
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = widgets.createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", size);
        options.putInt("semHostType", 1);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);

        Intent update = shadowOf(app).getNextStartedService();
        ServiceController<DcWidgetService> controller =
                Robolectric.buildService(DcWidgetService.class, update).create().startCommand(0, 1);
        shadowOf(controller.get().getLooper()).idle();
        ArrayList<View> storage = new ArrayList<>();
        ArrayList<View> ram = new ArrayList<>();
        for (int i = 0; i < 100 && ram.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            widgets.getViewFor(widgetId).findViewsWithText(storage, "43.5 GB / 64 GB", View.FIND_VIEWS_WITH_TEXT);
            widgets.getViewFor(widgetId).findViewsWithText(ram, "3.5GB / 6 GB", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(1, storage.size());
        assertEquals(1, ram.size());
        controller.destroy();
        return widgets.getViewFor(widgetId);
    }
}
