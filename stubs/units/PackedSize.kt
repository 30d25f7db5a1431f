// Stand-in for Compose UI unit DpSize as the widget code calls it (as units.PackedSize): a width and a
// height in dp packed into one long (width in the high 32 bits, height in the low 32 bits).
package units

class PackedSize(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is PackedSize && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    companion object {
        @JvmStatic
        fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        @JvmStatic
        fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        @JvmStatic
        fun widthOf(packed: Long): Float = width(packed)

        @JvmStatic
        fun heightOf(packed: Long): Float = height(packed)

        /** The width, the first of the two packed values. */
        @JvmStatic
        fun unpack(packed: Long): Float = width(packed)

        @JvmStatic
        fun equalsSize(first: Long, second: Long): Boolean = first == second
    }
}
