package widgetcontent

import android.content.Context
import androidx.compose.runtime.v_2
import anomaly.display.RangeUtils
import app.monitor.IntRanges
import app.widget.LayoutMode
import colors.ComposeColor
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import widget.ThemeProvider
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle

/** The contents of a widget's upper section: its title, and the progress of a model. */
object WidgetContent {
    /**
     * Draws the progress text of [model] in the theme's progress sub-text color (dark in night
     * mode, light otherwise).
     */
    @JvmStatic
    fun modelContent(item: ThemeProvider, changed: Int, model: AnimationProgressData, composer: v_2, flags: Int) {
        val context: Context = item.context
        val colorRes = if (RangeUtils.isNightMode(context)) R.color.widget_progress_sub_text_color_dark
        else R.color.widget_progress_sub_text_color_light
        val color = t3.g_2(ComposeColor.toComposeColor(context.getColor(colorRes)))
        val style = WidgetProgressStyle(spacerHeight = 0f, subTextSecondaryColor = color, textDisplayOption = LayoutMode.FULL)
        IntRanges.renderProgress(model, style, composer, 0)
    }

    /**
     * Draws the widget's title (the app name) in the theme's text color for [config] at
     * [fontSize], when there is a theme and it shows the title for this config.
     */
    @JvmStatic
    fun configContent(widgetId: Int, config: WidgetConfig, item: androidx.datastore.preferences.protobuf.j_2?, fontSize: Float, composer: v_2, flags: Int) {
        if (item == null || !item.isTitleVisible(config)) return
        val color = item.h(config, composer)
        val style = s3.g_2(color, fontSize, s3.b_2(600), l.n_2("sec", 2))
        nl.a_2.e((item.b as Context).getString(R.string.app_name), null, style, 1, composer, 0, 2)
    }
}
