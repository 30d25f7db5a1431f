package app.widget.preview

import com.samsung.android.sm.widgetapp.data.WidgetConfig

/** What the preview reads of a widget's theme settings. */
object BaseThemeProvider {
    /** True when the widget uses a theme other than the default one (theme type 0). */
    @JvmStatic
    fun isCustomized(config: WidgetConfig): Boolean = config.themeType != 0

    /** The widget's background shape. */
    @JvmStatic
    fun getShape(config: WidgetConfig): WidgetShape = WidgetShape.of(config.bgShape)
}
