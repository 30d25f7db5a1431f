// Stand-in for Compose UI's Color(argb) as called under the name colors.ComposeColor: the packed value of an
// sRGB color (the ARGB int in the high 32 bits), as Color.value holds it.
package colors

object ComposeColor {
    @JvmStatic
    fun toComposeColor(argb: Int): Long = (argb.toLong() and 0xffffffffL) shl 32
}
