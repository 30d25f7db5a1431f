// Stand-in for kotlin-reflect's KotlinBuiltIns.isBuiltIn (as builtins.BuiltInsUtils): whether a member or class is
// declared in the built-in kotlin packages.
package builtins

import descriptors.CallableDescriptor
import descriptors.ClassDescriptor

object BuiltInsUtils {
    @JvmStatic
    fun isBuiltIn(descriptor: CallableDescriptor): Boolean = DcEbsController.isBuiltIn(descriptor)

    @JvmStatic
    fun isBuiltIn(descriptor: ClassDescriptor): Boolean = descriptor.fqName().startsWith("kotlin.")
}
