// Stand-in for the packed layout-entry masks of the short-named Compose UI package m1 (as m1.EntryBits): an entry's
// third long holds flags in bits 60-63, the child span in bits 50-59, the parent id in bits 25-49 and the id in bits
// 0-24; each mask clears one field.
package m1

object EntryBits {
    /** Clears the child span (bits 50-59). */
    const val CLEAR_SPAN_MASK: Long = (0x3ffL shl 50).inv()

    /** Clears the parent id (bits 25-49). */
    const val CLEAR_PARENT_MASK: Long = (0x1ffffffL shl 25).inv()
}
