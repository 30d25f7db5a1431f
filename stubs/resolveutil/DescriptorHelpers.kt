// Stand-in for kotlin-reflect's descriptor helpers (as resolveutil.DescriptorHelpers): the property of an
// accessor, the fully qualified name of a member and the first overridden member that matches.
package resolveutil

import descriptors.CallableDescriptor
import descriptors.PropertyAccessorDescriptor
import names.FqName

object DescriptorHelpers {
    @JvmStatic
    fun getPropertyIfAccessor(descriptor: CallableDescriptor): CallableDescriptor =
        if (descriptor is PropertyAccessorDescriptor) descriptor.correspondingProperty else descriptor

    @JvmStatic
    fun getFqName(descriptor: CallableDescriptor): FqName = FqName(descriptor.fqName())

    /** The member itself or the first member it overrides, depth first, that matches. */
    @JvmStatic
    fun firstOverridden(descriptor: CallableDescriptor, predicate: (CallableDescriptor) -> Boolean): CallableDescriptor? {
        if (predicate(descriptor)) return descriptor
        for (overridden in descriptor.getOverriddenDescriptors()) {
            firstOverridden(overridden, predicate)?.let { return it }
        }
        return null
    }
}
