// Stand-in for the node setters of Glance's AndroidRemoteViews composable (short name e_2): b sets the RemoteViews,
// c the id of the view that takes the children, d the modifier of the emitted element (app.dispatch2.t0_2). S, Q and
// R are modifier lookups folded over a chain: the last width modifier, action modifier and app-widget-background
// mark.
package b3

import android.widget.RemoteViews

object e_2 {
    @JvmField
    val b: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).e = value as RemoteViews }

    @JvmField
    val c: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).d = value as Int }

    @JvmField
    val d: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).a = value as z2.n_2 }

    @JvmField
    val S: (Any?, z2.m_2) -> Any? = app.dispatch2.SemanticsKeys.WIDTH

    @JvmField
    val Q: (Any?, z2.m_2) -> Any? = app.dispatch2.SemanticsKeys.ACTION

    @JvmField
    val R: (Any?, z2.m_2) -> Any? = { acc, element -> if (element is g_2) element else acc }
}
