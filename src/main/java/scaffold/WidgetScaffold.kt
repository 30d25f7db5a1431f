package scaffold

import androidx.compose.runtime.v_2
import app.monitor.IntRanges

/**
 * The frame of a widget preview: a column that fills the widget, with the title text above the
 * content.
 */
object WidgetScaffold {
    /**
     * [defaultLook] tells whether the widget keeps its default look (no opacity, default text
     * color); the frame draws the same either way.
     */
    @JvmStatic
    fun render(
        modifier: z2.n_2?,
        title: String,
        defaultLook: Boolean,
        content: Function2<Any?, Any?, Any?>,
        composer: v_2,
        changed: Int,
    ) {
        IntRanges.renderColumn(changed, 0, composer, { _: Any?, c: Any?, _: Any? ->
            o0.g_2.f(title, null, null, 1, c as v_2, 0, 6)
            content.invoke(c, 0)
        }, el.c_2.s(modifier ?: z2.l_2.a))
    }
}
