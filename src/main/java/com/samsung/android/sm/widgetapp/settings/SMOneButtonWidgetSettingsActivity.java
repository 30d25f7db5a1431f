/*
 * Settings screen for the 1x1 widget. onWidgetReady picks an icon orientation, reads the matching
 * width and height from the host's stored widget options, converts them from dp to pixels, and
 * writes them into previewSize, which is also the object handed to the 1x1 view.
 */
package com.samsung.android.sm.widgetapp.settings;

import android.appwidget.AppWidgetManager;
import android.os.BaseBundle;

import androidx.recyclerview.widget.w0_2;

import com.samsung.android.util.SemLog;

import anomaly.display.RangeUtils;

import widget.BaseWidgetUpdater;
import widget.Widget1x1View;

import app.widget.settings.WidgetSettingsBaseActivity;

public class SMOneButtonWidgetSettingsActivity extends WidgetSettingsBaseActivity {

    @Override
    public final void onWidgetReady(int width) {
        BaseBundle options = AppWidgetManager.getInstance(this.activity).getAppWidgetOptions(this.widgetConfig.widgetId);
        boolean horizontal = true;
        // If the host stored no icon size (hsIconSize 0 or absent), the orientation comes from
        // RangeUtils. Otherwise the host's hsIsHorizontalIcon flag decides, and a missing flag
        // means vertical.
        if (AppWidgetManager.getInstance(this.activity).getAppWidgetOptions(this.widgetConfig.widgetId).getInt("hsIconSize", 0) <= 0) {
            horizontal = RangeUtils.isHorizontalIcon(this.activity);
        } else if (!options.getBoolean("hsIsHorizontalIcon", false)) {
            horizontal = false;
        }
        float density = this.activity.getResources().getDisplayMetrics().density;
        // Horizontal uses maximum width by minimum height, and vertical uses minimum width by
        // maximum height. The values are dp, so at density 3.0 a 70 dp width becomes 210 px,
        // truncated by the int cast.
        String minName = horizontal ? "appWidgetMinHeight" : "appWidgetMaxHeight";
        String maxName = horizontal ? "appWidgetMaxWidth" : "appWidgetMinWidth";
        int widgetWidth = (int) (options.getInt(maxName) * density);
        int widgetHeight = (int) (options.getInt(minName) * density);
        SemLog.d("SmWidget.Settings.1x1", "Widget Size: " + horizontal + " (" + widgetWidth + ", " + widgetHeight + ")");
        w0_2 aspect = (w0_2) this.previewSize.size;
        aspect.a = widgetWidth;
        aspect.b = widgetHeight;
    }

    @Override
    public final BaseWidgetUpdater createWidgetManager() {
        return new Widget1x1View(this.activity, this.previewSize);
    }

    @Override
    public final String getTagName() {
        return "SmWidget.Settings.1x1";
    }
}
