// Stand-in for Compose UI's NodeCoordinator (short name q_2): the tail node it measures (e0) and localToRoot (z),
// which maps a packed offset by the coordinator's own position.
package e1

class q_2(@JvmField val e0: i0.k_2) {
    /** The position in the root, x and y as float bits in the high and low 32 bits. */
    @JvmField
    var position: Long = 0L

    fun z(relative: Long): Long {
        val x = Float.fromBits((relative shr 32).toInt()) + Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((relative and 0xffffffffL).toInt()) + Float.fromBits((position and 0xffffffffL).toInt())
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }
}
