// Stand-in for kotlin-reflect's DescriptorUtils.getFqNameUnsafe (as descriptornames.DescriptorNames).
package descriptornames

import descriptors.ClassDescriptor

object DescriptorNames {
    @JvmStatic
    fun fqNameOf(descriptor: ClassDescriptor): String = descriptor.fqName()
}
