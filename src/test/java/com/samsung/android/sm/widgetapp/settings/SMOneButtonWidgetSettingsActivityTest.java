package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SMOneButtonWidgetSettingsActivityTest {

    // The home screen opens the settings of a placed one-button widget; Save keeps its look for
    // that widget, tells the home screen the widget is set, and asks the widget service to redraw.
    @Test
    public void saveKeepsTheSettingsAndRedrawsTheWidget() {
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        SMOneButtonWidgetSettingsActivity activity =
                Robolectric.buildActivity(SMOneButtonWidgetSettingsActivity.class, fromHome).setup().get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(7, result.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        SharedPreferences saved = activity.getSharedPreferences("pref_widget_settings_7", 0);
        assertEquals(100 - activity.widgetConfig.bgOpacity, saved.getInt("pref_key_widget_alphaValue", -1));
        assertEquals(activity.widgetConfig.matchDark, saved.getBoolean("pref_key_widget_darkmode", !activity.widgetConfig.matchDark));
        Intent update = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.samsung.android.sm.widget.UPDATE_DATA_WIDGET", update.getAction());
        assertEquals("com.samsung.android.sm.widgetapp.DcWidgetService", update.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
