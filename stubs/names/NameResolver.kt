// Stand-in for kotlin-reflect's NameResolver as called under names.NameResolver: strings and qualified class names of a
// class's metadata by index, and whether a qualified name is local.
package names

interface NameResolver {
    fun getString(index: Int): String

    fun buildQualifiedName(index: Int): String

    fun getDefaultFlags(): Int

    fun isFlagSet(index: Int): Boolean
}
