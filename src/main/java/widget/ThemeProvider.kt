package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.v_2
import androidx.core.graphics.ColorUtils
import app.common.CommonUtils
import colors.ComposeColor
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.analytics.util.AppUtils
import app.device.DeviceVersion
import preview.PreviewDefaults
import preview.WidgetPreviewUtils
import preview.WidgetTheme
import scheme.ColorScheme
import scheme.ColorSchemeFactory
import support.RuntimeState
import t3.a_2 as TextStyleConfig
import anomaly.display.RangeUtils
import units.BinaryUnit
import widgetutils.WidgetUtils

/**
 * Base provider of the colors and styles used by the Glance widgets
 * in light and dark mode. It is the widget theme base (j_2) under the names this build calls: its
 * background, badge and sub-text color are j_2's f, g and h.
 */
abstract class ThemeProvider(
    val context: Context,
    val appWidgetId: Int,
    val layoutType: Int
) : androidx.datastore.preferences.protobuf.j_2(context, appWidgetId, layoutType) {

    override fun f(composer: v_2): Any = createBackground(composer)

    override fun g(composer: v_2): Any? = createBadge(composer)

    override fun h(widgetConfig: WidgetConfig, composer: v_2): TextStyleConfig = createTextStyle(widgetConfig, composer)

    abstract fun createBackground(composer: v_2): CommonUtils

    abstract fun createBadge(composer: v_2): CommonUtils?

    abstract fun createTextStyle(
        config: WidgetConfig,
        composer: v_2
    ): TextStyleConfig

    /**
     * Resolves the effective opacity for this widget; the default theme on a
     * four-cell widget gets 10% more when memory is not low and the version is high enough.
     */
    fun getOpacity(config: WidgetConfig): Int {
        val baseOpacity = WidgetUtils.getWidgetOpacity(context, config)
        val defaultThemeLayout = isDefault(config)
        val totalMemoryBytes = AppUtils.getMemoryClassBytes(context)
        RuntimeState.ensure()
        val memoryInfo = BinaryUnit.getUnitInfo(context, totalMemoryBytes)
        val availableRamGb = memoryInfo.value
        // Exactly 4.0 still counts as low memory and gets no extra opacity.
        val isLowMemory = availableRamGb <= 4.0f
        val widgetManager = AppWidgetManager.getInstance(context)
        val appWidgetOptions = widgetManager.getAppWidgetOptions(appWidgetId)
        // The !! throws if no options bundle is returned for appWidgetId.
        val cellCount = WidgetPreviewUtils.getCellCount(appWidgetOptions!!)
        PreviewDefaults.value
        val isFourCells = cellCount == 4

        // All four conditions must hold. For example, a base of 60 becomes 70. The sum is
        // capped at 100.
        return if (defaultThemeLayout && !isLowMemory && isFourCells && DeviceVersion.getVersionCode() >= 180500) {
            val adjusted = (baseOpacity + 10).coerceAtMost(100)
            com.samsung.android.rubin.sdk.module.fence.a_2.q(adjusted, "getOpacity: added extra 10% opacity, opacity: ", "SmWidget.Glance.BaseThemeProvider")
            adjusted
        } else {
            baseOpacity
        }
    }

    /** Background color as ARGB long, with the widget opacity applied as alpha. */
    fun backgroundColor(isDark: Boolean, config: WidgetConfig): Long {
        val baseColor = if (isDark) {
            context.getColor(R.color.widget_glance_background_color_dark)
        } else {
            context.getColor(R.color.widget_glance_background_color_light)
        }
        // This converts percent to an 8-bit alpha with integer division. 70 gives 17850 / 100 =
        // 178, and 100 gives 255.
        val alpha = (getOpacity(config) * 255) / 100
        return ComposeColor.toComposeColor(ColorUtils.setAlphaComponent(baseColor, alpha))
    }

    /** Progress bar background color as ARGB long. */
    fun progressBackgroundColor(isDark: Boolean): Long {
        return if (isDark) {
            ComposeColor.toComposeColor(context.getColor(R.color.widget_progress_background_color_dark))
        } else {
            ComposeColor.toComposeColor(context.getColor(R.color.widget_progress_background_color_light))
        }
    }

    /** Progress bar sub-text color as ARGB long. */
    fun progressSubTextColor(isDark: Boolean, config: WidgetConfig): Long {
        // Only light mode with a non-default theme takes the light color. Dark mode, or the
        // default theme in either mode, takes the dark one.
        if (!isDark && !isDefault(config)) {
            return ComposeColor.toComposeColor(context.getColor(R.color.widget_progress_sub_text_color_light))
        }
        return ComposeColor.toComposeColor(context.getColor(R.color.widget_progress_sub_text_color_dark))
    }

    /** Title text color as ARGB long. */
    private fun titleTextColor(isDark: Boolean, config: WidgetConfig): Long {
        // This uses the same light/dark rule as progressSubTextColor.
        if (!isDark && !isDefault(config)) {
            return ComposeColor.toComposeColor(context.getColor(R.color.widget_title_text_color_light))
        }
        return ComposeColor.toComposeColor(context.getColor(R.color.widget_title_text_color_dark))
    }

    /**
     * Builds a [ColorScheme] with values derived from the current theme and mode.
     */
    fun buildColorScheme(isDark: Boolean, config: WidgetConfig): ColorScheme {
        val progressForeground = ComposeColor.toComposeColor(context.getColor(R.color.widget_progress_content_color))
        val progressBackground = progressBackgroundColor(isDark)
        val progressSub = progressSubTextColor(isDark, config)
        // Each call reads memory size and widget options again through getOpacity.
        val background = backgroundColor(isDark, config)
        val title = titleTextColor(isDark, config)
        val accent = if (isDark) {
            ComposeColor.toComposeColor(context.getColor(R.color.widget_button_background_color_dark))
        } else {
            ComposeColor.toComposeColor(context.getColor(R.color.widget_button_background_color_light))
        }
        val mask = -57359
        return ColorSchemeFactory.create(
            progressForeground,
            progressBackground,
            progressSub,
            background,
            title,
            accent,
            mask
        )
    }

    /**
     * The widget's colors in one mode as a Material color scheme: the six colors of
     * [buildColorScheme] in their slots, the scheme's defaults in the others.
     */
    fun resolveColors(isDark: Boolean, config: WidgetConfig): s.a_2 {
        val scheme = buildColorScheme(isDark, config)
        return app.ui2.Colors.create(
            scheme.progressForeground,
            scheme.progressBackground,
            scheme.progressSubText,
            scheme.background,
            scheme.title,
            scheme.accent,
            scheme.mask
        )
    }

    /** The widget theme base's color scheme (j_2's d): [resolveColors]. */
    fun d(isDark: Boolean, config: WidgetConfig): s.a_2 = resolveColors(isDark, config)

    companion object {
        @JvmStatic
        fun resolveTheme(config: WidgetConfig): WidgetTheme = when (config.themeIndex) {
            0 -> WidgetTheme.Default
            1 -> WidgetTheme.StyleOne
            2 -> WidgetTheme.StyleTwo
            3 -> WidgetTheme.LeafSprout2
            4 -> WidgetTheme.StyleFour
            else -> WidgetTheme.Default
        }

        /** True when the widget uses the default theme type. */
        @JvmStatic
        fun isDefault(widgetConfig: WidgetConfig): Boolean {
            return widgetConfig.themeType == 0
        }
    }

    /** The widget is drawn dark: the device is in night mode and the widget follows it. */
    fun isDarkTheme(config: WidgetConfig): Boolean = RangeUtils.isNightMode(context) && config.matchDark
}
