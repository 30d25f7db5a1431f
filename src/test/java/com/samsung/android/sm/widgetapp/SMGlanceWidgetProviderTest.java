package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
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
}
