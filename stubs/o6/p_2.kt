// Stand-in for the short-named Glance and Compose UI helper p_2 (o6): T invalidates a focus target after a focus
// search ends without a match, so its state is read again; e applies an element's modifiers to its translated view
// (background, width and height in dp, corner radius, content description).
package o6

import android.util.TypedValue
import android.widget.RemoteViews

object p_2 {
    @JvmStatic
    fun T(node: n0.t_2) {
        node.F()
    }

    /** applyModifiers */
    @JvmStatic
    fun e(context: app.dispatch2.n3, views: RemoteViews, modifier: z2.n_2, view: app.dispatch2.c2_2) {
        val id = view.a
        modifier.foldIn(Unit) { _, element ->
            when (element) {
                is app.dispatch2.BackgroundModifier -> {
                    val background = element.background
                    when (background) {
                        is t3.g_2 -> views.setInt(id, "setBackgroundColor", p0.m_2.p(background.a))
                        is t3.h -> views.setInt(id, "setBackgroundResource", background.a)
                        is z2.a_2 -> views.setInt(id, "setBackgroundResource", background.a)
                    }
                    context.isBackgroundSpecified.set(true)
                }
                is app.glance.action.BackgroundModifier -> if (element.colorProvider != 0) {
                    views.setInt(id, "setBackgroundResource", element.colorProvider)
                    context.isBackgroundSpecified.set(true)
                }
                is l3.u_2 -> (element.a as? t3.b_2)?.let {
                    views.setViewLayoutWidth(id, it.a, TypedValue.COMPLEX_UNIT_DIP)
                }
                is l3.o_2 -> (element.a as? t3.b_2)?.let {
                    views.setViewLayoutHeight(id, it.a, TypedValue.COMPLEX_UNIT_DIP)
                }
                is modifiers.CornerRadiusModifier -> {
                    views.setViewOutlinePreferredRadius(id, element.radius, TypedValue.COMPLEX_UNIT_DIP)
                    views.setBoolean(id, "setClipToOutline", true)
                }
                is app.dispatch2.ContentDescriptionModifier -> views.setContentDescription(id, element.text)
            }
            Unit
        }
    }
}
