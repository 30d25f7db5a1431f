// Stand-in for Compose text's LineHeightStyle.Trim (as app.style.IntValue): which of the first line's top and the
// last line's bottom are trimmed.
package app.style

class IntValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is IntValue && other.value == value
    override fun hashCode(): Int = value
}
