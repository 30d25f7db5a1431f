// Stand-in for the node setters of Glance's AndroidRemoteViews composable (short name e_2): b sets the RemoteViews,
// c the id of the view that takes the children, d the modifier of the emitted element (app.dispatch2.t0_2).
package b3

import android.widget.RemoteViews

object e_2 {
    @JvmField
    val b: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).e = value as RemoteViews }

    @JvmField
    val c: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).d = value as Int }

    @JvmField
    val d: (Any?, Any?) -> Unit = { node, value -> (node as app.dispatch2.t0_2).a = value as z2.n_2 }
}
