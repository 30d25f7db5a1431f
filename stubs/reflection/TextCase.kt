// Stand-in for kotlin-reflect's capitalizeAsciiOnly (as reflection.TextCase).
package reflection

object TextCase {
    /** The name with its first character in upper case when it is an ASCII letter. */
    @JvmStatic
    fun capitalize(name: String): String =
        if (name.isNotEmpty() && name[0] in 'a'..'z') name[0].uppercaseChar() + name.substring(1) else name
}
