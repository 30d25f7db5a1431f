// Stand-in for kotlin-reflect's FqName (as names.FqName): a dotted fully qualified name.
package names

data class FqName(private val value: String) {
    fun asString(): String = value

    /** The same name as an unchecked FqNameUnsafe, the key type of the class maps. */
    val unsafe: FqNameUnsafe
        get() = FqNameUnsafe(value)

    val unsafeName: FqNameUnsafe
        get() = unsafe

    /** The same name unchecked, as kotlin-reflect's FqName holds it. */
    val fqName: FqNameUnsafe
        get() = unsafe

    /** The name without its last segment; the root for a one-segment name. */
    fun parent(): FqName = FqName(value.substringBeforeLast('.', ""))

    fun shortName(): Name = Name(value.substringAfterLast('.'))

    fun isRoot(): Boolean = value.isEmpty()

    override fun toString(): String = value
}
