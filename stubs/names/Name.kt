// Stand-in for kotlin-reflect's Name (as names.Name): the simple name of a declaration.
package names

data class Name(private val value: String) {
    fun asString(): String = value

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun identifier(name: String): Name = Name(name)
    }
}
