package refresh

import android.content.Context
import androidx.compose.runtime.Composer
import com.samsung.android.lool.R

/** The refresh views of the widget rows: the label beside the refresh icon. */
object RefreshViews {
    /**
     * Draws the refresh label in the dark or the light refresh text color of the widget row
     * [widgetId] (the row draws its icon in the matching color before it).
     */
    @JvmStatic
    fun label(widgetId: Int, changed: Int, composer: Composer, dark: Boolean) {
        if (composer.N(changed and 1, true)) {
            val context = composer.i(z2.h.b) as Context
            val colorRes = if (dark) R.color.widget_4x1_refresh_time_text_color_dark
            else R.color.widget_4x1_refresh_time_text_color_light
            val color = t3.g_2(p0.m_2.b(context.getColor(colorRes)))
            val style = s3.g_2(color, 12f, s3.b_2(400), l.n_2("sec", 2))
            nl.a_2.e(context.getString(R.string.widget_refresh), null, style, 0, composer, 0, 10)
        } else {
            composer.Q()
        }
    }
}
