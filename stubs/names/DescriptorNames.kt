// Stand-in for kotlin-reflect's DescriptorUtils.getFqName (as names.DescriptorNames).
package names

import descriptors.CallableDescriptor

object DescriptorNames {
    @JvmStatic
    fun getFqName(descriptor: CallableDescriptor): String = descriptor.fqName()
}
