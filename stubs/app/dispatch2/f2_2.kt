// Stand-in for Glance LayoutConfiguration (short name f2_2): the layouts already used by a widget's views.
package app.dispatch2

class f2_2 {
    @JvmField
    val usedLayouts = HashMap<Any, Int>()
}
