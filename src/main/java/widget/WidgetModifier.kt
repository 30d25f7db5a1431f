package widget

/**
 * A glance modifier chain ([chain]) read element by element. The companion is the empty modifier.
 */
interface WidgetModifier {

    /** The glance modifier chain this stands for. */
    val chain: z2.n_2

    /** True when some element satisfies [predicate]. */
    fun any(predicate: (z2.m_2) -> Boolean): Boolean = foldIn(false) { found, element -> found || predicate(element) }

    /** Folds the elements, outermost first. */
    @Suppress("UNCHECKED_CAST")
    fun <R> foldIn(initial: R, operation: (R, z2.m_2) -> R): R =
        chain.a(initial) { acc, element -> operation(acc as R, element) } as R

    /** This modifier followed by [other]. */
    infix fun then(other: z2.n_2): WidgetModifier = of(chain.d(other))

    companion object : WidgetModifier {
        override val chain: z2.n_2
            get() = z2.l_2.a

        /** [modifier] seen as a WidgetModifier. */
        @JvmStatic
        fun of(modifier: z2.n_2): WidgetModifier = if (modifier === z2.l_2.a) this else Wrapped(modifier)

        override fun toString(): String = "WidgetModifier"
    }

    private class Wrapped(override val chain: z2.n_2) : WidgetModifier {
        override fun toString(): String = chain.toString()
    }
}
