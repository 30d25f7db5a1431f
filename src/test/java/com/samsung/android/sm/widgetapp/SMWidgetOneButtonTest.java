package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SMWidgetOneButtonTest {

    @Test
    public void aPlacedWidgetShowsTheOptimizeButtonThatStartsOptimizing() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SMWidgetOneButton.class, R.layout.widget_1x1_layout_icon_only);
        View widget = widgets.getViewFor(widgetId);

        assertEquals(app.getString(R.string.widget_optimize_button),
                ((TextView) widget.findViewById(R.id.widget_1x1_text)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_button_optimize_image).getVisibility());

        widget.findViewById(R.id.widget_1x1_click_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_OPTIMIZATION", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());
        assertEquals(CleanNowWidgetService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }

    // The home screen gives the widget its icon and text sizes in its options: the button is drawn
    // in the layout with text, at those sizes.
    @Test
    public void theLaunchersSizeOptionsSizeTheButton() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = widgets.createWidget(SMWidgetOneButton.class, R.layout.widget_1x1_layout_icon_only);
        // Invented sizes: a 150 px icon and 42 px text on at most 2 lines.
        Bundle options = new Bundle();
        options.putInt("hsIconSize", 150);
        options.putInt("hsTextSize", 42);
        options.putInt("hsTextMaxLine", 2);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setClass(app, SMWidgetOneButton.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        shadowOf(Looper.getMainLooper()).idle();

        View widget = widgets.getViewFor(widgetId);
        TextView text = widget.findViewById(R.id.widget_1x1_text);
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals((int) (42 / density) * density, text.getTextSize(), 0.01f);
        assertEquals(2, text.getMaxLines());
        assertEquals(150, widget.findViewById(R.id.widget_1x1_clean_icon_layout).getLayoutParams().width);
        assertEquals(150, widget.findViewById(R.id.widget_1x1_clean_icon_layout).getLayoutParams().height);
    }
}
