// Stand-in for kotlin-reflect's DescriptorUtils (as resolve.DescriptorUtils): the superclass of a class.
package resolve

import descriptors.ClassDescriptor

object DescriptorUtils {
    /** The first direct supertype that is a class and not an interface, or null. */
    @JvmStatic
    fun getSuperClass(descriptor: ClassDescriptor): ClassDescriptor? =
        descriptor.defaultType.constructor.supertypes
            .mapNotNull { it.constructor.declarationDescriptor as? ClassDescriptor }
            .firstOrNull { !it.isInterface }
}
