// Stand-in for kotlin-reflect's FqNameUnsafe (as names.FqNameUnsafe): a dotted name not yet checked
// to be a valid FqName.
package names

data class FqNameUnsafe(private val value: String) {
    fun asString(): String = value

    fun shortName(): Name = Name(value.substringAfterLast('.'))

    fun toSafe(): FqName = FqName(value)

    override fun toString(): String = value
}
