package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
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
}
