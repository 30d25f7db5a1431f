package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
