// Stand-in for kotlin-reflect's Name (as names.Name): the simple name of a declaration.
package names

data class Name(private val value: String) {
    fun asString(): String = value

    /** asString under its short name. */
    fun b(): String = value

    /** isSpecial under its short name. */
    val b: Boolean
        get() = isSpecial

    /** Special names are written in angle brackets, like <init>. */
    val isSpecial: Boolean
        get() = value.startsWith("<")

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun identifier(name: String): Name = Name(name)

        /** A name that is not empty and holds none of the characters that separate names. */
        @JvmStatic
        fun isValidIdentifier(name: String): Boolean =
            name.isNotEmpty() && !name.startsWith("<") && name.none { it == '.' || it == '/' || it == '\\' }
    }
}
