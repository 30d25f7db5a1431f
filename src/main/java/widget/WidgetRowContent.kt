/*
 * Draws one widget row in two steps. o0.b_2.g gets the count, a refresh-view color and the corner
 * radius. o0.a_2.d then gets the count and a dark flag.
 */
package widget

import android.content.Context
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/**
 * Row content that draws the refresh view in the light or dark widget color.
 */
class WidgetRowContent(
    val count: Int,
    val theme: ThemeProvider,
    val config: WidgetConfig,
    val cornerRadius: Float,
) : vl.o_2 {
    override fun d(p1: Any, p2: Any, p3: Any): Any {
        val row = p1 as l3.s_2
        val composer = p2 as androidx.compose.runtime.v_2

        val context: Context = theme.context
        val shimmerColor = if (!theme.isTitleVisible(config) && !ThemeProvider.isDefault(config)) {
            p0.m_2.b(context.getColor(R.color.widget_refresh_view_color_light))
        } else {
            p0.m_2.b(context.getColor(R.color.widget_refresh_view_color_dark))
        }
        o0.b_2.g(count, shimmerColor, cornerRadius, composer, 0)

        // isDarkTheme is the exact negation of the light-color test above. A hidden title on a
        // non-default config gives the light color and false; any other config gives the dark
        // color and true.
        val isDarkTheme = theme.isTitleVisible(config) || ThemeProvider.isDefault(config)
        o0.a_2.d(count, 0, composer, isDarkTheme)

        return kotlin.Unit
    }
}
