// Stand-in for the shrinker's outlined helpers as called under the name outline.Outlines: a string concatenation
// (concat) and the exception for an element found where none was expected (unexpectedElement).
package outline

object Outlines {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.toString() }

    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): IllegalArgumentException =
        IllegalArgumentException("Unexpected element: " + iterator.next())
}
