// Stand-in for kotlin-reflect's DescriptorUtils (as descriptorutils.DescriptorUtils).
package descriptorutils

import descriptors.ClassNameRef
import descriptors.ClassifierDescriptor
import descriptors.MemberDescriptor

object DescriptorUtils {
    @JvmStatic
    fun fqNameSafe(descriptor: ClassifierDescriptor): names.FqName = names.FqName(descriptor.fqName())

    /** The fully qualified name of a class, type parameter or member; empty for other declarations. */
    @JvmStatic
    fun fqNameUnsafe(descriptor: descriptors.ModuleInfo): names.FqNameUnsafe = names.FqNameUnsafe(
        when (descriptor) {
            is ClassifierDescriptor -> descriptor.fqName()
            is descriptors.CallableDescriptor -> descriptor.fqName()
            else -> ""
        }
    )

    /** The function itself; accessors stand for themselves here. */
    @JvmStatic
    fun unwrapAccessor(descriptor: descriptors.FunctionDescriptor): descriptors.FunctionDescriptor = descriptor.original
    /** A member declared inside a function or other callable. */
    @JvmStatic
    fun isLocal(descriptor: MemberDescriptor): Boolean = descriptor.containingDeclaration() is ClassNameRef

    /** The fully qualified name of a class or type parameter. */
    @JvmStatic
    fun getFqName(descriptor: ClassifierDescriptor): names.FqName = names.FqName(descriptor.fqName())
}
