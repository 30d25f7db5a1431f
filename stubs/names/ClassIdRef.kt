// Stand-in for kotlin-reflect's ClassId as an annotation argument names it (as names.ClassIdRef).
package names

data class ClassIdRef(val fqName: String) {
    override fun toString(): String = fqName
}
