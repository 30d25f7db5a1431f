// Stand-in for Compose UI units: Dp, DpSize, IntSize and the .dp conversions.
package androidx.compose.ui.unit

class Dp(val value: Float) : Comparable<Dp> {
    override fun compareTo(other: Dp): Int = value.compareTo(other.value)
    override fun equals(other: Any?): Boolean = other is Dp && other.value.toBits() == value.toBits()
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

    operator fun plus(other: Dp): Dp = Dp(value + other.value)
    operator fun minus(other: Dp): Dp = Dp(value - other.value)
    operator fun times(other: Float): Dp = Dp(value * other)
    operator fun div(other: Float): Dp = Dp(value / other)

    companion object {
        @JvmField
        val Unspecified = Dp(Float.NaN)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

class DpSize(val width: Dp, val height: Dp) {
    operator fun component1(): Dp = width
    operator fun component2(): Dp = height
    override fun equals(other: Any?): Boolean = other is DpSize && other.width == width && other.height == height
    override fun hashCode(): Int = width.hashCode() * 31 + height.hashCode()
    override fun toString(): String = "$width x $height"

    companion object {
        @JvmField
        val Zero = DpSize(Dp(0f), Dp(0f))

        @JvmField
        val Unspecified = DpSize(Dp.Unspecified, Dp.Unspecified)
    }
}

class IntSize(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean = other is IntSize && other.width == width && other.height == height
    override fun hashCode(): Int = width * 31 + height
    override fun toString(): String = "$width x $height"
}
