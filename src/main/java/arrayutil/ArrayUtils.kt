package arrayutil

/** Values of an enum kept as ints: an enum of [count] constants has the values 1 to [count]. */
object ArrayUtils {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The 0-based position of an int-kept enum value: value 1 is at 0. */
    @JvmStatic
    fun toCategory(value: Int): Int = value - 1
}
