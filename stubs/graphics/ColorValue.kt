// Stand-in for Compose UI's Color (as graphics.ColorValue): a packed color; UNSPECIFIED when none is set.
package graphics

class ColorValue(val packed: Long) {
    /** The packed color (name as called). */
    val value: Long get() = packed

    override fun equals(other: Any?): Boolean = other is ColorValue && other.packed == packed
    override fun hashCode(): Int = packed.hashCode()

    companion object {
        /** Color.Unspecified. */
        const val UNSPECIFIED: Long = 16L

        /** Color.Unspecified (name as called). */
        const val unspecified: Long = UNSPECIFIED
    }
}
