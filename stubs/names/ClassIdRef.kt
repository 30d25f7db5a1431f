// Stand-in for kotlin-reflect's ClassId as an annotation argument names it (as names.ClassIdRef): a class by its fully
// qualified name, also made from a package name and a (short or relative) class name.
package names

data class ClassIdRef(val fqName: String) {
    constructor(packageName: ClassId, shortName: AnnotationArgumentName) : this(join(packageName.fqName, shortName.asString()))

    constructor(packageName: ClassId, relativeName: ClassId, local: Boolean) : this(join(packageName.fqName, relativeName.fqName))

    override fun toString(): String = fqName

    private companion object {
        fun join(packageName: String, name: String): String = if (packageName.isEmpty()) name else "$packageName.$name"
    }
}
