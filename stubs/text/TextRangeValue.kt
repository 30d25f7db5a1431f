// Stand-in for Compose text's TextRange (as text.TextRangeValue): start and end packed (start high, end low).
package text

class TextRangeValue(val packed: Long) {
    override fun equals(other: Any?): Boolean = other is TextRangeValue && other.packed == packed
    override fun hashCode(): Int = packed.hashCode()
}
