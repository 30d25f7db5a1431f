/*
 * Supplies the default widget theme: one background color from the k3.a_2 value returned by
 * composer.j(z2.h.e), a badge tint only for layout type 2, and a secondary text color chosen from
 * the config's title and default flags. On every path, each composer.X call is matched by a
 * composer.q(false) before the method returns, and any new branch or return has to keep that
 * pairing.
 */
package widget

import config.WidgetTypes

import android.content.Context
import app.common.CommonUtils
import android.content.res.ColorStateList
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig

class DefaultWidgetTheme(
    context: Context,
    layoutType: Int,
    widgetId: Int,
) : ThemeProvider(context, widgetId, layoutType) {
    override fun createBackground(composer: androidx.compose.runtime.v_2): CommonUtils {
        composer.X(1183751140)
        // The background uses the palette's c entry resolved against context, so it is a single
        // color with no light and dark pair, unlike the monotone theme's DayNight.
        val systemBackground = ColorStateList.valueOf(p0.m_2.p((composer.j(z2.h.e) as k3.a_2).c.a(context)))
        val background = Single(systemBackground)
        composer.q(false)
        return background
    }

    override fun createBadge(composer: androidx.compose.runtime.v_2): CommonUtils? {
        composer.X(892556384)
        WidgetTypes.ALL
        // Layout type 2 builds the badge from the palette's a entry inside its own X/q pair. Any
        // other layout, such as -1, still makes an X/q pair but yields null, and the outer q at
        // the end closes the first X.
        val result = if (layoutType == 2) {
            composer.X(4804852)
            val badgeColor = ColorStateList.valueOf(p0.m_2.p((composer.j(z2.h.e) as k3.a_2).a.a(context)))
            val badge = Single(badgeColor)
            composer.q(false)
            badge
        } else {
            composer.X(4948134)
            composer.q(false)
            null
        }
        composer.q(false)
        return result
    }

    override fun createTextStyle(config: WidgetConfig, composer: androidx.compose.runtime.v_2): t3.a_2 {
        composer.X(75329173)
        // The light secondary color is used only when the title is hidden and the config is not
        // default. If either flag holds, the dark color is used.
        val textColor = if (!isTitleVisible(config) && !isDefault(config)) {
            p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_light))
        } else {
            p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_dark))
        }
        val textStyle = t3.g_2(textColor)
        composer.q(false)
        return textStyle
    }
}
