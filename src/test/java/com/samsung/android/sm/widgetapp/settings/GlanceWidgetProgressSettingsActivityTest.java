package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlanceWidgetProgressSettingsActivityTest {

    // The glance widget's settings screen opens from its widget's configure intent, titled
    // "widget settings", and its preview box shows the widget drawn under the app's name.
    @Test
    public void theSettingsScreenOpensAndShowsItsPreview() {
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();

        assertEquals(activity.getString(R.string.widget_setting),
                activity.getSupportActionBar().getTitle().toString());
        ViewGroup box = activity.findViewById(R.id.widget_preview_box);
        assertEquals(activity.getString(R.string.app_name), firstText(box));
    }

    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
