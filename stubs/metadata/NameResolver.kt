// Stand-in for kotlin-reflect's metadata NameResolver (as metadata.NameResolver): the strings and class names of a
// class's metadata by index.
package metadata

interface NameResolver {
    fun getString(index: Int): String

    fun getQualifiedClassName(index: Int): String

    fun isLocalClassName(index: Int): Boolean
}
