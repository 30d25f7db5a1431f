// Stand-in for kotlin-reflect's DescriptorUtilsKt.getBuiltIns (as descriptorutils.DescriptorUtil).
package descriptorutils

import builtins.BuiltIns
import descriptors.ClassDescriptor

object DescriptorUtil {
    /** The built-ins of a built-in class; any other class gets a new set of built-ins. */
    @JvmStatic
    fun builtInsOf(descriptor: ClassDescriptor): BuiltIns = (descriptor as? BuiltIns.BuiltInClass)?.owner() ?: BuiltIns()
}
