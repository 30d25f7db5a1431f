/*
 * Settings screen for the monotone widget that builds its UI flags from the widget's current size
 * mode. It closes itself on a fresh launch when background-colour options are off.
 */
package com.samsung.android.sm.widgetapp.settings

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.util.Log
import preview.SizeLabels
import app.preview.WidgetSizeUtils
import app.widget4.GlanceSettingsBaseActivity
import app.widget5.WidgetSettingsUiOptions

class GlanceMonotoneSettingsActivity : GlanceSettingsBaseActivity() {
    override fun createLogTag(): String = "SmWidget.Glance.Settings.Monotone"

    override fun createOptionsConfig(): WidgetSettingsUiOptions {
        val appWidgetOptions = AppWidgetManager.getInstance(this).getAppWidgetOptions(this.widgetId)
        val sizeMode = WidgetSizeUtils.resolveSizeMode(this, appWidgetOptions)
        Log.i("SMWidgetUtils", "getAppWidgetSize : " + SizeLabels.describe(sizeMode))
        // Only the second flag varies: size mode 3 gives true and mode 2 gives false. The other
        // three flags are always false.
        return WidgetSettingsUiOptions(false, sizeMode > 2, false, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // A fresh launch with background-colour options off closes the screen. A recreated
        // activity, which has saved state, stays open.
        if (savedInstanceState == null && !optionsConfig.showBgColorOptions) {
            finish()
        }
    }
}
