// Stand-in for the short-named Kotlin type helper j0_2 (dm): builtIns (L), the built-in types a type belongs to.
// Under the same short name the size formatter: Q a byte count as the framework formats a file size, T the number
// part of a byte count in the largest 1024-based unit below 1024 (2 decimals at most, in the default locale).
// g adds a Glance animation element to a modifier, n the clickable action modifier. f is Compose's Color value made
// from a packed colour: the same long.
package dm

object j0_2 {
    @JvmStatic
    fun Q(context: android.content.Context, bytes: Long): String? = android.text.format.Formatter.formatFileSize(context, bytes)

    @JvmStatic
    fun T(bytes: Long): String {
        var value = bytes.toDouble()
        while (value >= 1024.0) {
            value /= 1024.0
        }
        val format = java.text.NumberFormat.getInstance()
        format.maximumFractionDigits = 2
        return format.format(value)
    }

    /** clickable: the modifier followed by the action modifier (a3.b_2) that runs [action] on a click. */
    @JvmStatic
    fun n(modifier: z2.n_2, action: a3.a_2): z2.n_2 = modifier.d(a3.b_2(action))

    /** The modifier with the animation element added. */
    @JvmStatic
    fun g(modifier: z2.n_2, animation: d3.a_2): z2.n_2 = modifier.d(animation)

    @JvmStatic
    fun L(type: ao.x_2): ao.BuiltIns = ao.BuiltIns

    @JvmStatic
    fun f(color: Long): Long = color
}
