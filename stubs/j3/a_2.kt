// Stand-in for Glance's modifier lookups under the short name a_2 (j3): b keeps the last WidthModifier of a chain,
// c the last HeightModifier (the same folds as app.dispatch2.SemanticsKeys.WIDTH and ModifierKeys.HEIGHT).
package j3

object a_2 {
    @JvmField
    val b: (Any?, z2.m_2) -> Any? = app.dispatch2.SemanticsKeys.WIDTH

    @JvmField
    val c: (Any?, z2.m_2) -> Any? = app.dispatch2.ModifierKeys.HEIGHT
}
