// Stand-in for kotlin-reflect's JavaToKotlinClassMapper (as mapping.JavaToKotlinMapper): the Kotlin built-in class
// a Java class is seen as (read-only for collections), and its mutable twin.
package mapping

import builtins.BuiltIns
import descriptors.ClassDescriptor

object JavaToKotlinMapper {
    private val javaToKotlin = mapOf(
        "java.lang.Object" to "kotlin.Any",
        "java.lang.String" to "kotlin.String",
        "java.lang.CharSequence" to "kotlin.CharSequence",
        "java.lang.Throwable" to "kotlin.Throwable",
        "java.lang.Cloneable" to "kotlin.Cloneable",
        "java.lang.Number" to "kotlin.Number",
        "java.lang.Comparable" to "kotlin.Comparable",
        "java.lang.Enum" to "kotlin.Enum",
        "java.lang.annotation.Annotation" to "kotlin.Annotation",
        "java.lang.Iterable" to "kotlin.collections.Iterable",
        "java.util.Iterator" to "kotlin.collections.Iterator",
        "java.util.Collection" to "kotlin.collections.Collection",
        "java.util.List" to "kotlin.collections.List",
        "java.util.Set" to "kotlin.collections.Set",
        "java.util.ListIterator" to "kotlin.collections.ListIterator",
        "java.util.Map" to "kotlin.collections.Map",
        "java.util.Map.Entry" to "kotlin.collections.Map.Entry"
    )

    /** The built-in class for the Java class name, or null when it has none. */
    @JvmStatic
    fun mapClass(fqName: String, builtIns: BuiltIns): ClassDescriptor? =
        javaToKotlin[fqName]?.let { builtIns.builtInClass(it) }

    /** The mutable collection class of a read-only one; other classes are returned as they are. */
    @JvmStatic
    fun toMutable(descriptor: ClassDescriptor): ClassDescriptor {
        val mutable = ClassMappings.readOnlyToMutable[descriptor.fqName()] ?: return descriptor
        return (descriptor as? BuiltIns.BuiltInClass)?.let { BuiltInsHolder.of(it).builtInClass(mutable) } ?: descriptor
    }
}
