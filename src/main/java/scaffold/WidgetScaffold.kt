package scaffold

import android.content.Context
import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceId
import app.monitor.IntRanges
import app.preview.AppWidgetSizeHelper
import preview.PreviewLocals

/**
 * The frame of a widget and its preview: a column that fills the widget, with the title text above
 * the content. It provides the widget's size helper (for the glance id and size of the
 * composition) to the layouts inside it.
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
        val size = (composer.i(z2.h.a) as v1.g_2).a
        val sizes = AppWidgetSizeHelper(composer.i(z2.h.b) as Context, composer.i(z2.h.d) as GlanceId,
            DpSize(Dp(v1.g_2.width(size)), Dp(v1.g_2.height(size))))
        m_2.a(PreviewLocals.LocalSizeHelper.provides(sizes), { scoped: Any?, _: Any? ->
            IntRanges.renderColumn(changed, 0, scoped as v_2, { _: Any?, c: Any?, _: Any? ->
                o0.g_2.f(title, null, null, 1, c as v_2, 0, 6)
                content.invoke(c, 0)
            }, el.c_2.s(modifier ?: z2.l_2.a))
        }, composer, 0)
    }
}
