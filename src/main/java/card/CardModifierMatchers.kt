package card

import widget.BackgroundModifier

/** Picks the modifier elements that a card or row draws itself. */
object CardModifierMatchers {
    @JvmField
    val contentMatcher: (z2.m_2) -> Boolean = { it is BackgroundModifier }

    @JvmField
    val rowMatcher: (z2.m_2) -> Boolean = { it is BackgroundModifier }
}
