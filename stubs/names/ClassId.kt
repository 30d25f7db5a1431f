// Stand-in for kotlin-reflect's ClassId (as names.ClassId): the fully qualified name of a class. Read as a package or
// class name, its parent drops the last segment and its unsafe form gives the raw text, root test and short name.
package names

data class ClassId(val fqName: String) {
    /** The class named shortName in the package packageFqName. */
    constructor(packageFqName: FqName, shortName: Name) :
        this(if (packageFqName.isRoot()) shortName.asString() else packageFqName.asString() + "." + shortName.asString())

    override fun toString(): String = fqName

    fun asSingleFqName(): FqName = FqName(fqName)

    fun parent(): ClassId = ClassId(fqName.substringBeforeLast('.', ""))

    val unsafe: Unsafe
        get() = Unsafe(fqName)

    /** The name as plain text. */
    class Unsafe(val value: String) {
        fun isRoot(): Boolean = value.isEmpty()

        fun shortName(): AnnotationArgumentName = AnnotationArgumentName(value.substringAfterLast('.'))
    }

    fun asFqName(): FqName = FqName(fqName)
}
