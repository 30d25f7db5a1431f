// Stand-in for Compose text's LineHeightStyle.Alignment (as app.style.FloatValue): where the line sits in its extra
// height, a fraction from 0 (top) to 1 (bottom), or -1 for proportional.
package app.style

class FloatValue(val value: Float) {
    override fun equals(other: Any?): Boolean = other is FloatValue && other.value == value
    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmStatic
        fun validate(value: Float) {
            require(value in 0f..1f || value == -1f) { "topRatio should be in [0..1] range or -1" }
        }
    }
}
