package strings

import android.util.Log

/** Log lines that interleave a text, a name and a number, finished with a flag. */
object LogMessages {
    /** prefix, name, separator, number, suffix: (10, "r : ", "a.b", ", ", ", ") gives "r : a.b, 10, ". */
    @JvmStatic
    fun build(number: Int, prefix: String, name: String?, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(name).append(separator).append(number).append(suffix)

    /** Appends the flag and logs the line under the tag. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, flag: Boolean, tag: String) {
        builder.append(flag)
        Log.i(tag, builder.toString())
    }
}
