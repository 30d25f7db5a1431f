package app.format

import android.util.Log

/**
 * String building shared by the policy and loader code: append parts to a builder and log or return it.
 */
object StringUtils {
    /** Appends [value] and logs the whole text under [tag]. */
    @JvmStatic
    fun logWithInt(builder: StringBuilder, value: Int, tag: String) {
        builder.append(value)
        Log.i(tag, builder.toString())
    }

    /** Appends both parts and returns the text. */
    @JvmStatic
    fun appendToString(builder: StringBuilder, first: Any?, second: Any?): String =
        builder.append(first).append(second).toString()

    /** A builder holding the parts in order. */
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder
    }
}
