// Stand-in for Compose unit's TextUnit (as units.TextUnitValue): a value and its unit packed in one long.
package units

class TextUnitValue(val packed: Long) {
    /** The packed value and unit (name as called). */
    val value: Long get() = packed

    override fun equals(other: Any?): Boolean = other is TextUnitValue && other.packed == packed
    override fun hashCode(): Int = packed.hashCode()

    companion object {
        /** TextUnit.Unspecified: no unit bits and a NaN value. */
        const val UNSPECIFIED: Long = 0x7fc00000L
    }
}
