/*
 * Draws the refresh control inside a row: widgetData.k(widgetConfig) picks the dark or light color
 * resource, the color goes with widgetId and fraction to o6.o_2.c, and the same dark or light
 * result is passed to RefreshViews.label.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composer
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import refresh.RefreshViews

class RefreshIconRow(
    val widgetId: Int,
    val widgetData: androidx.datastore.preferences.protobuf.j_2,
    val widgetConfig: WidgetConfig,
    val fraction: Float,
) : (l3.s_2, Composer, Int) -> Unit {
    override fun invoke(rowScope: l3.s_2, composer: Composer, changed: Int) {
        // widgetData.b must hold a Context, or this cast throws.
        val context = widgetData.b as Context
        val color = if (widgetData.k(widgetConfig)) p0.m_2.b(context.getColor(R.color.widget_refresh_view_color_dark))
        else p0.m_2.b(context.getColor(R.color.widget_refresh_view_color_light))
        o6.o_2.c(widgetId, color, fraction, composer, 0)
        RefreshViews.label(widgetId, 0, composer, widgetData.k(widgetConfig))
    }
}
