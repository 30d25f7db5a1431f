/*
 * Supplies the monotone theme, in which each color is a light and dark pair. The background and
 * the layout-2 badge become DayNight values of two ColorStateLists, and the text style is k3.c_2
 * of two resource colors. Unlike the default theme, the text color does not depend on the
 * WidgetConfig, and the background comes from resources rather than from a value read through the
 * composer. Each method has one composer.X and exactly one composer.q(false) on every path.
 */
package widget

import config.WidgetTypes

import android.content.Context
import app.common.CommonUtils
import android.content.res.ColorStateList
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * Monotone (SESL design system) theme provider.
 */
class MonotoneWidgetTheme(
    context: Context,
    layoutType: Int,
    widgetId: Int,
) : ThemeProvider(context, widgetId, layoutType) {
    override fun createBackground(composer: androidx.compose.runtime.v_2): CommonUtils {
        composer.X(-1876637024)
        // Both modes go through resolveColor, then p0.m_2.p, then ColorStateList.valueOf, with
        // light built first and dark second.
        val lightColor = ColorStateList.valueOf(p0.m_2.p(resolveColor(false)))
        val darkColor = ColorStateList.valueOf(p0.m_2.p(resolveColor(true)))
        val background = DayNight(lightColor, darkColor)
        composer.q(false)
        return background
    }

    /** The widget background color of the mode, as a packed Compose color. */
    private fun resolveColor(isDark: Boolean): Long = colors.ComposeColor.toComposeColor(
        context.getColor(if (isDark) R.color.widget_glance_background_color_dark else R.color.widget_glance_background_color_light)
    )

    override fun createBadge(composer: androidx.compose.runtime.v_2): CommonUtils? {
        composer.X(1753043996)
        WidgetTypes.ALL
        // Only layout type 2 gets a badge tint, in the monotone primary colors
        val result = if (layoutType == 2) {
            val lightBadge = ColorStateList.valueOf(p0.m_2.p(
                p0.m_2.b(context.getColor(R.color.widget_sesl_monotone_color_primary_light))
            ))
            val darkBadge = ColorStateList.valueOf(p0.m_2.p(
                p0.m_2.b(context.getColor(R.color.widget_sesl_monotone_color_primary_dark))
            ))
            // The q(false) in also and the one in the else branch stand in for a single q after
            // the if, so each path closes the method's X exactly once.
            DayNight(lightBadge, darkBadge).also {
                composer.q(false)
            }
        } else {
            composer.q(false)
            // Any layout other than 2, including the -1 that WidgetView.renderContent passes, gets
            // no badge.
            null
        }
        return result
    }

    override fun createTextStyle(config: WidgetConfig, composer: androidx.compose.runtime.v_2): t3.a_2 {
        composer.X(-1918257903)
        val lightText = p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_light))
        val darkText = p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_dark))
        // Both secondary text colors go into k3.c_2, so this method makes no choice between light
        // and dark.
        val textStyle = k3.c_2(lightText, darkText)
        composer.q(false)
        return textStyle
    }
}
