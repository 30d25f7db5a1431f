package widget

/** A modifier element that paints the element's background with [colorProvider]. */
class BackgroundModifier(val colorProvider: Any?) : z2.m_2 {
    override fun toString(): String = "BackgroundModifier($colorProvider)"
}
