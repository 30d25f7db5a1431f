/*
 * Settings screen for the progress widget that reads the widget's size mode and its column and row
 * spans. It logs them and turns them into UI flags.
 */
package com.samsung.android.sm.widgetapp.settings

import android.appwidget.AppWidgetManager
import android.util.Log
import preview.SizeLabels
import app.preview.WidgetSizeUtils
import app.widget4.GlanceSettingsBaseActivity
import app.widget5.WidgetSettingsUiOptions

class GlanceWidgetProgressSettingsActivity : GlanceSettingsBaseActivity() {
    override fun createLogTag(): String = "SmWidget.Glance.Settings.ProgressActivity"

    override fun createOptionsConfig(): WidgetSettingsUiOptions {
        val appWidgetOptions = AppWidgetManager.getInstance(this).getAppWidgetOptions(this.widgetId)
        val sizeMode = WidgetSizeUtils.resolveSizeMode(this, appWidgetOptions)
        Log.i("SMWidgetUtils", "getAppWidgetSize : " + SizeLabels.describe(sizeMode))
        // Fetches the same widget options again so the span keys can be read beside the size mode.
        val spanOptions = AppWidgetManager.getInstance(this).getAppWidgetOptions(this.widgetId)
        // If a span key is missing, its value is 0, which fails the 2 by 2 test below.
        val columnSpan = spanOptions.getInt("semAppWidgetColumnSpan", 0)
        val rowSpan = spanOptions.getInt("semAppWidgetRowSpan", 0)

        Log.i("SmWidget.Glance.Settings.ProgressActivity", "widgetSize : ${SizeLabels.describe(sizeMode)}, " +
                      "columnSpan : $columnSpan, rowSpan : $rowSpan")

        // The first and last flags are always true. The second is true for size modes above 2. The
        // third holds only for exactly 2 columns by 2 rows, so a 2 by 3 widget gives false.
        return WidgetSettingsUiOptions(true, sizeMode > 2, columnSpan == 2 && rowSpan == 2, true)
    }
}
