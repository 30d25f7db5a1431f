// Stand-in for kotlin-reflect's JavaToKotlinClassMapper (as mapping.JavaToKotlinMapper): the Kotlin built-in class
// a Java class is seen as (read-only for collections), and its mutable twin.
package mapping

import builtins.BuiltIns
import descriptors.ClassDescriptor
import lm.JavaToKotlinClassMap
import names.FqNameUnsafe

object JavaToKotlinMapper {
    /** The built-in class for the Java class name (by [JavaToKotlinClassMap]), or null when it has none. */
    @JvmStatic
    fun mapClass(fqName: String, builtIns: BuiltIns): ClassDescriptor? =
        JavaToKotlinClassMap.javaToKotlin[FqNameUnsafe(fqName)]?.let { builtIns.builtInClass(it.fqName) }

    /** The mutable collection class of a read-only one; other classes are returned as they are. */
    @JvmStatic
    fun toMutable(descriptor: ClassDescriptor): ClassDescriptor {
        val mutable = ClassMappings.readOnlyToMutable[descriptor.fqName()] ?: return descriptor
        return (descriptor as? BuiltIns.BuiltInClass)?.let { BuiltInsHolder.of(it).builtInClass(mutable) } ?: descriptor
    }
}
