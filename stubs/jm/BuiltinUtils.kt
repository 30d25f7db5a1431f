// Stand-in for kotlin-reflect's builtin-override checks as the signature code calls them (as jm.BuiltinUtils): the
// superclass of a class, and whether a function overrides a built-in member mapped to a Java method.
package jm

import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor

object BuiltinUtils {
    @JvmStatic
    fun getSuperClass(descriptor: ClassDescriptor): ClassDescriptor? = resolve.DescriptorUtils.getSuperClass(descriptor)

    /** Whether [descriptor] is a member of a built-in collection class, which the JVM sees as a Java method. */
    @JvmStatic
    fun isBuiltinOverride(descriptor: FunctionDescriptor): Boolean {
        val holder = descriptor.containingDeclaration as? descriptors.ClassifierDescriptor ?: return false
        return holder.fqName().startsWith("kotlin.collections.")
    }
}
