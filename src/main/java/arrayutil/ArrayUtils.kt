package arrayutil

/** Values of an enum kept as ints: an enum of [count] constants has the values 1 to [count]. */
object ArrayUtils {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
