// Stand-in for kotlin-reflect's FqName (as names.FqName): a dotted fully qualified name.
package names

data class FqName(private val value: String) {
    fun asString(): String = value

    override fun toString(): String = value
}
