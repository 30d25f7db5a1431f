// Stand-in for kotlin-reflect's ClassId (as names.ClassId): the fully qualified name of a class.
package names

data class ClassId(val fqName: String) {
    override fun toString(): String = fqName

    fun asSingleFqName(): FqName = FqName(fqName)
}
