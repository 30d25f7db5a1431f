// Stand-in for kotlin-reflect's class mapping (as reflection.ClassDescriptorMapper): the Java class of a class
// declaration, the built-in classes mapped to their Java classes; null when the class cannot be loaded.
package reflection

import descriptors.Collector

object ClassDescriptorMapper {
    private val builtIns = mapOf(
        "kotlin.Any" to Any::class.java,
        "kotlin.String" to String::class.java,
        "kotlin.CharSequence" to CharSequence::class.java,
        "kotlin.Throwable" to Throwable::class.java,
        "kotlin.Number" to Number::class.java,
        "kotlin.collections.List" to List::class.java,
        "kotlin.collections.Map" to Map::class.java,
        "kotlin.collections.Set" to Set::class.java,
        "kotlin.collections.Collection" to Collection::class.java,
        "kotlin.collections.Iterable" to Iterable::class.java,
    )

    @JvmStatic
    fun toJavaClass(descriptor: Collector): Class<*>? {
        val fqName = descriptor.fqName()
        builtIns[fqName]?.let { return it }
        var name = fqName
        while (true) {
            try {
                return Class.forName(name)
            } catch (e: ClassNotFoundException) {
                // A nested class: its binary name joins the outer class with '$'
                val dot = name.lastIndexOf('.')
                if (dot < 0) return null
                name = name.substring(0, dot) + "$" + name.substring(dot + 1)
            }
        }
    }
}
