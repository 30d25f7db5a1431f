package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.SMGlanceWidgetProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class GlanceWidgetProgressSettingsActivityTest {

    // The glance widget's settings screen opens from a placed widget's configure intent, titled
    // "widget settings", and its preview box shows the widget drawn under the app's name, in the
    // layout of the size the home screen gave the widget.
    @Test
    public void theSettingsScreenOpensAndShowsItsPreview() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", 8);
        options.putInt("semHostType", 1);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();

        assertEquals(activity.getString(R.string.widget_setting),
                activity.getSupportActionBar().getTitle().toString());
        ViewGroup box = activity.findViewById(R.id.widget_preview_box);
        assertEquals(activity.getString(R.string.app_name), firstText(box));
        ArrayList<View> storage = new ArrayList<>();
        box.findViewsWithText(storage, activity.getString(R.string.title_storage), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, storage.size());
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
