package layouts

import androidx.compose.runtime.v_2
import app.monitor.IntRanges
import app.preview.AppWidgetSizeHelper
import config.Spacing
import config.SpacingDefaults
import paddings.PaddingModifiers
import preview.PreviewLocals
import v1.Dp

/**
 * The layouts the widget bodies are laid out in: a column inside the widget's padding (padding
 * levels of the widget's size helper), the content above and the title button at the bottom. The
 * title content is handed the button's corner radius.
 */
object WidgetLayouts {
    /** The content above the title button; [spacing] null keeps no padding. */
    @JvmStatic
    fun titleLayout(
        modifier: z2.n_2,
        spacing: Spacing?,
        title: Function3<Any?, Any?, Any?, Any?>,
        body: Function2<Any?, Any?, Any?>,
        composer: v_2,
        changed: Int,
    ) = layout(modifier, spacing, title, null, body, composer)

    /** As [titleLayout], inside the given padding levels. */
    @JvmStatic
    fun paddedLayout(
        modifier: z2.n_2,
        spacing: Spacing?,
        title: Function3<Any?, Any?, Any?, Any?>,
        body: Function2<Any?, Any?, Any?>,
        composer: v_2,
        changed: Int,
    ) = layout(modifier, spacing, title, null, body, composer)

    /** A header line, the content below it and the title button at the bottom. */
    @JvmStatic
    fun sectionLayout(
        modifier: z2.n_2,
        spacing: Spacing?,
        title: Function3<Any?, Any?, Any?, Any?>,
        header: Function2<Any?, Any?, Any?>,
        body: Function2<Any?, Any?, Any?>,
        composer: v_2,
        changed: Int,
    ) = layout(modifier, spacing, title, header, body, composer)

    private fun layout(
        modifier: z2.n_2,
        spacing: Spacing?,
        title: Function3<Any?, Any?, Any?, Any?>,
        header: Function2<Any?, Any?, Any?>?,
        body: Function2<Any?, Any?, Any?>,
        composer: v_2,
    ) {
        val sizes = composer.j(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper
        val padding = spacing ?: SpacingDefaults.DEFAULT
        val padded = PaddingModifiers.padding(
            modifier,
            sizes.getPadding(padding.start),
            sizes.getPadding(padding.top),
            sizes.getPadding(padding.end),
            sizes.getPadding(padding.bottom),
        )
        // The button is a pill: half of its label's font size plus its vertical padding.
        val radius = (sizes.getFontSize(12) + sizes.getPadding(6) * 2) / 2
        IntRanges.renderColumn(0, 0, composer, { scope: Any?, c: Any?, _: Any? ->
            val column = scope as l3.i_2
            header?.invoke(c, 0)
            o6.o_2.a(column.applyScope(w6.f_2.x(z2.l_2.a)), null, body, c as v_2, 0, 2)
            title.invoke(Dp(radius), c, 0)
        }, padded)
    }
}
