package content

import widget.BackgroundModifier

/** Picks the modifier element that a label draws itself. */
object LabelModifierMatchers {
    @JvmField
    val labelMatcher: (z2.m_2) -> Boolean = { it is BackgroundModifier }
}
