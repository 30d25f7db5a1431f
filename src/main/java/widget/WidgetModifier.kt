package widget

/**
 * A glance modifier chain (z2.n_2) read element by element. The companion is the empty modifier.
 */
interface WidgetModifier : z2.n_2 {

    /** True when some element satisfies [predicate]. */
    fun any(predicate: (z2.m_2) -> Boolean): Boolean = foldIn(false) { found, element -> found || predicate(element) }

    /** Folds the elements, outermost first. */
    @Suppress("UNCHECKED_CAST")
    fun <R> foldIn(initial: R, operation: (R, z2.m_2) -> R): R =
        a(initial) { acc, element -> operation(acc as R, element) } as R

    /** This modifier followed by [other]. */
    infix fun then(other: z2.n_2): WidgetModifier = of(d(other))

    companion object : WidgetModifier {
        override fun a(initial: Any?, operation: Function2<Any?, in z2.m_2, Any?>): Any? = initial

        override fun d(other: z2.n_2): z2.n_2 = other

        /** [modifier] seen as a WidgetModifier. */
        @JvmStatic
        fun of(modifier: z2.n_2): WidgetModifier = modifier as? WidgetModifier ?: Wrapped(modifier)

        override fun toString(): String = "WidgetModifier"
    }

    private class Wrapped(val modifier: z2.n_2) : WidgetModifier {
        override fun a(initial: Any?, operation: Function2<Any?, in z2.m_2, Any?>): Any? = modifier.a(initial, operation)

        override fun toString(): String = modifier.toString()
    }
}
