package androidx.datastore.preferences.protobuf

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composer
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * Base of the Glance widget themes: the context ([b]), the widget id ([a]) and the layout type ([a_3]),
 * and the colors a theme gives the widget's parts.
 */
abstract class j_2(
    @JvmField val b: Context?,
    @JvmField val a: Int,
    @JvmField val a_3: Int,
) {
    /** The badge tint of the theme, or null when it has none. */
    abstract fun g(composer: Composer): Any?

    /** The background tint of the theme. */
    abstract fun f(composer: Composer): Any

    /** The color of the secondary sub text. */
    abstract fun h(widgetConfig: WidgetConfig, composer: Composer): t3.a_2

    /**
     * True when the widget draws dark: it follows the system's night mode while night mode is on,
     * else its background color 1 or 2 is the dark one.
     */
    fun k(widgetConfig: WidgetConfig): Boolean {
        val context = b
        if (widgetConfig.matchDark && context != null &&
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ) {
            return true
        }
        return widgetConfig.bgColor == 1 || widgetConfig.bgColor == 2
    }

    /**
     * Without autoMode, the title shows only when mode is 1. With autoMode it shows only on a
     * compact context, and mode is ignored.
     */
    fun isTitleVisible(widgetConfig: WidgetConfig): Boolean {
        val isSmallWidget = anomaly.display.RangeUtils.isCompact(b)
        val isHidden = widgetConfig.autoMode
        val isFullScreen = widgetConfig.mode == 1
        return (!isHidden && isFullScreen) || (isHidden && isSmallWidget)
    }

    /**
     * The widget's background color: the dark or light background with the opacity the widget's
     * settings give it (a percentage).
     */
    fun primaryColor(dark: Boolean, widgetConfig: WidgetConfig): Long {
        val base = (b as Context).getColor(
            if (dark) com.samsung.android.lool.R.color.widget_background_color_dark
            else com.samsung.android.lool.R.color.widget_background_color_light
        )
        val alpha = widgetConfig.bgOpacity.coerceIn(0, 100) * 255 / 100
        return p0.m_2.b((base and 0x00FFFFFF) or (alpha shl 24))
    }

    /** The color under the widget's progress bars, dark or light. */
    fun accentColor(dark: Boolean): Long =
        p0.m_2.b((b as Context).getColor(
            if (dark) com.samsung.android.lool.R.color.widget_progress_background_color_dark
            else com.samsung.android.lool.R.color.widget_progress_background_color_light
        ))

    companion object {
        /** True when the widget keeps the default look: no opacity and text color 0. */
        @JvmStatic
        fun b(config: WidgetConfig): Boolean = config.bgOpacity == 0 && config.textColor == 0
    }
}
