package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SMComplexWidgetSettingsActivityTest {

    // The storage and memory widget's settings: choosing "free size" in the usage option and Save
    // keeps that choice for the widget.
    @Test
    public void theChosenUsageOptionIsKeptForTheWidget() {
        // A data partition of 1000 blocks, a quarter of them free, for the preview's storage bar.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);
        SMComplexWidgetSettingsActivity activity =
                Robolectric.buildActivity(SMComplexWidgetSettingsActivity.class, fromHome).setup().get();
        assertEquals(activity.getString(R.string.widget_settings_show_usage_option_free_size),
                activity.usageOptionSpinner.getAdapter().getItem(1).toString());

        activity.usageOptionSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, activity.getSharedPreferences("pref_widget_settings_9", 0)
                .getInt("pref_key_widget_usage_option", -1));
        assertTrue(activity.isFinishing());
    }
}
