// Stand-in for the node factory of Glance's AndroidRemoteViews composable (short name d_2): a makes the element.
package b3

object d_2 {
    @JvmField
    val a: () -> Any = { app.dispatch2.t0_2() }
}
