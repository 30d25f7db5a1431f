package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.DcWidgetService;
import com.samsung.android.sm.widgetapp.SMWidgetComplex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SMComplexWidgetSettingsActivityTest {

    // The storage and memory widget's settings: choosing "free size" in the usage option and Save
    // keeps that choice for the widget, and the widget service it asks redraws the placed widget
    // with the free storage.
    @Test
    public void theChosenUsageOptionIsKeptAndShownByTheWidget() {
        // A data partition of 64 GB in 4 KB blocks with 20.48 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 5000000, 5000000);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(SMWidgetComplex.class, R.layout.widget_4x1_layout_port);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        SMComplexWidgetSettingsActivity activity =
                Robolectric.buildActivity(SMComplexWidgetSettingsActivity.class, fromHome).setup().get();
        assertEquals(activity.getString(R.string.widget_settings_show_usage_option_free_size),
                activity.usageOptionSpinner.getAdapter().getItem(1).toString());
        assertEquals(activity.getString(R.string.widget_settings_match_night_mode),
                ((TextView) activity.findViewById(R.id.match_with_night_mode_switch)).getText().toString());

        activity.usageOptionSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, activity.getSharedPreferences("pref_widget_settings_" + widgetId, 0)
                .getInt("pref_key_widget_usage_option", -1));
        assertTrue(activity.isFinishing());
        Intent update = shadowOf(activity.getApplication()).getNextStartedService();
        ServiceController<DcWidgetService> service =
                Robolectric.buildService(DcWidgetService.class, update).create().startCommand(0, 1);
        shadowOf(service.get().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20.5 GB", ((TextView) widgets.getViewFor(widgetId)
                .findViewById(R.id.widget_storage_usage_text)).getText().toString());
    }
}
