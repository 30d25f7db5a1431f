// Stand-in for Glance Alignment (short name c_2): a horizontal (a) and a vertical (b) alignment value; the
// constants run TopStart (a) to BottomEnd (i) row by row.
package l3

class c_2(@JvmField val a: Int, @JvmField val b: Int) {
    val horizontal: Int
        get() = a

    val vertical: Int
        get() = b

    override fun equals(other: Any?): Boolean = other is c_2 && other.a == a && other.b == b
    override fun hashCode(): Int = a * 31 + b
    override fun toString(): String = "Alignment(horizontal=${a_2.b(a)}, vertical=${b_2.b(b)})"

    companion object {
        val a = c_2(0, 0)
        val b = c_2(1, 0)
        val c = c_2(2, 0)
        val d = c_2(0, 1)
        val e = c_2(1, 1)
        val f = c_2(2, 1)
        val g = c_2(0, 2)
        val h = c_2(1, 2)
        val i = c_2(2, 2)

        /** The centre (e) under its long name. */
        @JvmField
        val CENTER = e
    }
}
