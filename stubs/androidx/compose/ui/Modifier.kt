// Stand-in for Compose UI Modifier: an ordered list of elements that decorate the node they are applied to.
package androidx.compose.ui

interface Modifier {
    /** The elements of this modifier, outermost first. */
    val elements: List<Element>

    infix fun then(other: Modifier): Modifier =
        if (other === Modifier) this else CombinedModifier(elements + other.elements)

    interface Element : Modifier {
        override val elements: List<Element> get() = listOf(this)
    }

    companion object : Modifier {
        override val elements: List<Element> get() = emptyList()
        override infix fun then(other: Modifier): Modifier = other
        override fun toString(): String = "Modifier"
    }
}

private class CombinedModifier(override val elements: List<Modifier.Element>) : Modifier {
    override fun toString(): String = elements.joinToString(prefix = "[", postfix = "]")
}
