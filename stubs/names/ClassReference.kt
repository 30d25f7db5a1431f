// Stand-in for kotlin-reflect's ClassId (as names.ClassReference): a class by package and simple name.
package names

data class ClassReference(val packageName: String, val name: SimpleName) {
    fun asString(): String = if (packageName.isEmpty()) name.asString() else packageName + "." + name.asString()
}
