// Stand-in for Compose text's LineBreak (as app.style.SizeValue): strategy, strictness and word break packed in an int.
package app.style

class SizeValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is SizeValue && other.value == value
    override fun hashCode(): Int = value
}
