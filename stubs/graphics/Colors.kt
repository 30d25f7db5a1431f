// Stand-in for Compose UI's Color(argb) packing (as graphics.Colors.fromArgb).
package graphics

object Colors {
    /** The packed form of an ARGB color int (the int in the high 32 bits). */
    @JvmStatic
    fun fromArgb(argb: Int): Long = (argb.toLong() and 0xffffffffL) shl 32

    /** fromArgb under the name it is called by. */
    @JvmStatic
    fun fromInt(argb: Int): Long = fromArgb(argb)
}
