// Stand-in for kotlin-reflect's metadata Flags (as gn.ProtoFlags): the boolean flags packed in a declaration's
// flags; a property's IS_CONST is bit 11.
package gn

object ProtoFlags {
    class BooleanFlag(private val offset: Int) {
        fun get(flags: Int): Boolean = (flags shr offset) and 1 == 1
    }

    @JvmField
    val CONST_FLAG = BooleanFlag(11)

    /** Bit 0 of the JVM flags of a property: moved out of an interface's companion object. */
    @JvmField
    val MOVED_FROM_INTERFACE_COMPANION = BooleanFlag(0)
}
