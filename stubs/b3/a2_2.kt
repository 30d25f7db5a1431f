// Stand-in for Glance's height lookup under the short name a2_2 (b3): b keeps the last HeightModifier of a chain
// (app.dispatch2.ModifierKeys.HEIGHT).
package b3

object a2_2 {
    @JvmField
    val b: (Any?, z2.m_2) -> Any? = app.dispatch2.ModifierKeys.HEIGHT
}
