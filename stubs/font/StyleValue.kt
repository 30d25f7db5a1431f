// Stand-in for Compose text's FontStyle (as font.StyleValue): normal (0) or italic (1).
package font

class StyleValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is StyleValue && other.value == value
    override fun hashCode(): Int = value
}
