// Stand-in for Compose text's LineHeightStyle.Mode (as app.style.IntId): how the line height is applied.
package app.style

class IntId(val value: Int) {
    override fun equals(other: Any?): Boolean = other is IntId && other.value == value
    override fun hashCode(): Int = value
}
