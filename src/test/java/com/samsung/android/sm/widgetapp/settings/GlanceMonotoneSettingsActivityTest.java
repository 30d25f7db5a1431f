package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlanceMonotoneSettingsActivityTest {

    // The monotone glance widget's settings offer no colour options, so its configure screen,
    // opened by the home screen for a new widget, closes at once.
    @Test
    public void theConfigureScreenClosesAtOnceAsThereIsNoColourToPick() {
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);
        GlanceMonotoneSettingsActivity activity =
                Robolectric.buildActivity(GlanceMonotoneSettingsActivity.class, fromHome).setup().get();

        assertTrue(activity.isFinishing());
    }

    // Opened without a widget id, the configure screen closes without building its panels.
    @Test
    public void withoutAWidgetIdTheScreenClosesWithoutItsPanels() {
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        GlanceMonotoneSettingsActivity activity =
                Robolectric.buildActivity(GlanceMonotoneSettingsActivity.class, fromHome).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.settings_frame));
    }
}
