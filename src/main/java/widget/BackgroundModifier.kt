package widget

/** A modifier element that paints the element's background with [colorProvider]. */
class BackgroundModifier(val colorProvider: Any?) : z2.m_2, WidgetModifier {
    override fun a(initial: Any?, operation: Function2<Any?, in z2.m_2, Any?>): Any? = operation.invoke(initial, this)

    override fun toString(): String = "BackgroundModifier($colorProvider)"
}
