package app.util

/**
 * Steps of the generated hashCode and toString of the picker's list items.
 */
object DebugInfoFormatter {
    /** One hash step: the running hash plus the field's hash, times the factor. */
    @JvmStatic
    fun combineHash(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor

    /** Appends the value and the closing character, and gives the text. */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }
}
