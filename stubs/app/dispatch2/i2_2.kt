// Stand-in for Glance's view insertion (short name i2_2): the root RemoteViews of a widget (a), and a view of a
// layout type added to the current parent view (b for containers, c for single views). Each view gets the next
// free id of the translation context, so later setters on the same RemoteViews reach it.
package app.dispatch2

import android.widget.RemoteViews
import com.samsung.android.lool.R

object i2_2 {
    @JvmStatic
    fun layoutOf(type: m2_2): Int = when (type) {
        m2_2.Root, m2_2.Box, m2_2.Frame -> R.layout.glance_box
        m2_2.Row, m2_2.RadioRow -> R.layout.glance_row
        m2_2.Column, m2_2.RadioColumn -> R.layout.glance_column
        m2_2.Text, m2_2.SeslTextFirstStrong -> R.layout.glance_text
        m2_2.ImageCrop, m2_2.ImageCropDecorative -> R.layout.glance_image_crop
        m2_2.ImageFit, m2_2.ImageFitDecorative -> R.layout.glance_image_fit
        m2_2.ImageFillBounds, m2_2.ImageFillBoundsDecorative -> R.layout.glance_image_fill_bounds
        m2_2.CircularProgressIndicator -> R.layout.glance_circular_progress
    }

    /** createRootView: a RemoteViews of its own whose root box has the next free id. */
    @JvmStatic
    fun a(context: n3, modifier: z2.n_2, index: Int): RemoteViewsInfo {
        val id = context.nextViewId()
        val views = RemoteViews(context.a.packageName, R.layout.glance_box, id)
        return RemoteViewsInfo(views, c2_2(id))
    }

    /** insertContainerView: a container of [type] for [childCount] children, added to the parent view. */
    @JvmStatic
    fun b(
        views: RemoteViews,
        context: n3,
        type: m2_2,
        childCount: Int,
        modifier: z2.n_2,
        horizontalAlignment: l3.a_2?,
        verticalAlignment: l3.b_2?,
    ): c2_2 = c(views, context, type, modifier)

    /** insertView: a view of [type] added to the parent view. */
    @JvmStatic
    fun c(views: RemoteViews, context: n3, type: m2_2, modifier: z2.n_2): c2_2 {
        val id = context.nextViewId()
        views.addView(context.parentContext.a, RemoteViews(context.a.packageName, layoutOf(type), id))
        return c2_2(id)
    }
}
