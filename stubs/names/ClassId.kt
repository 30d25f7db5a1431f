// Stand-in for kotlin-reflect's ClassId (as names.ClassId): the fully qualified name of a class.
package names

data class ClassId(val fqName: String) {
    /** The class named shortName in the package packageFqName. */
    constructor(packageFqName: FqName, shortName: Name) :
        this(if (packageFqName.isRoot()) shortName.asString() else packageFqName.asString() + "." + shortName.asString())

    override fun toString(): String = fqName

    fun asSingleFqName(): FqName = FqName(fqName)

    fun asFqName(): FqName = FqName(fqName)
}
