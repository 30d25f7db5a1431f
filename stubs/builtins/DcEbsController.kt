// Stand-in for kotlin-reflect's KotlinBuiltIns.isBuiltIn (as builtins.DcEbsController): whether a member is declared
// in the built-in kotlin packages.
package builtins

import descriptors.CallableDescriptor

object DcEbsController {
    @JvmStatic
    fun isBuiltIn(descriptor: CallableDescriptor): Boolean = descriptor.fqName().startsWith("kotlin.")
}
