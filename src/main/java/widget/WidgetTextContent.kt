package widget

import android.content.Context
import java.util.Locale
import app.widget.LayoutMode

/**
 * Renders the text block of the widget; the full layout also shows the values after a slash.
 */
class WidgetTextContent(
    val config: rj.b_2,
    val contentPadding: Float,
    val product: rj.a_2,
    val targetAxis: LayoutMode,
    val textStyle: t3.a_2
) : vl.n_2 {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as androidx.compose.runtime.v_2
        val changed = p2 as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            // Only the first text receives product.b; the later ones pass null.
            o0.g_2.e(config.c, contentPadding, product.b, composer, 0, 0)

            // Every language except Korean gets a spacer after the first text
            val shouldFill = !"ko".equals(Locale.getDefault().language)
            // The locale is read on each invocation, so a language change applies from the next
            // draw.
            if (shouldFill) {
                composer.X(-1058070687)
                o0.i_2.g(0.0f, composer, 0, 1)
            } else {
                composer.X(-1062748091)
            }
            composer.q(false)

            o0.g_2.e(config.d, contentPadding, null, composer, 0, 4)
            o0.g_2.e(config.f, contentPadding, null, composer, 0, 4)

            // Only the FULL layout adds the limit text and the two textStyle values e and g.
            if (targetAxis == LayoutMode.FULL) {
                composer.X(-1057738708)
                // Uses the Context from the composition, not a field of this class.
                val widgetLimitTextContent = cl.d_2.Z(composer.j(z2.h.b) as Context)
                o0.g_2.e(widgetLimitTextContent, contentPadding, null, composer, 0, 4)
                o0.g_2.d(config.e, contentPadding, textStyle, composer, 0)
                o0.g_2.d(config.g, contentPadding, textStyle, composer, 0)
            } else {
                composer.X(-1062748091)
            }
            composer.q(false)

            // Bottom spacer below the text block
            o0.i_2.g(10, composer, 6, 0)
        } else {
            composer.R()
        }
        return kotlin.Unit
    }
}
