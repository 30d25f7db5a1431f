// Stand-in for kotlin-reflect's DescriptorUtils (as descriptorutils.DescriptorUtils).
package descriptorutils

import descriptors.ClassNameRef
import descriptors.ClassifierDescriptor
import descriptors.MemberDescriptor

object DescriptorUtils {
    /** A member declared inside a function or other callable. */
    @JvmStatic
    fun isLocal(descriptor: MemberDescriptor): Boolean = descriptor.containingDeclaration() is ClassNameRef

    /** The fully qualified name of a class or type parameter. */
    @JvmStatic
    fun getFqName(descriptor: ClassifierDescriptor): names.FqName = names.FqName(descriptor.fqName())
}
