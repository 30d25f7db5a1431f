// Stand-in for kotlin-reflect's DescriptorUtils.getFqNameSafe (as naming.DescriptorNames): a class's fully qualified
// name.
package naming

import descriptors.Collector

object DescriptorNames {
    @JvmStatic
    fun fqNameOf(descriptor: Collector): String = descriptor.fqName()
}
