// Stand-in for Compose UI's Offset (as geometry.OffsetValue): x and y packed as float bits (x high, y low).
package geometry

class OffsetValue(val packed: Long) {
    override fun equals(other: Any?): Boolean = other is OffsetValue && other.packed == packed
    override fun hashCode(): Int = packed.hashCode()
}
