// Stand-in for kotlin-reflect's override lookup as the signature code calls it (as vm.OverrideUtils): the function
// a function overrides, if any.
package vm

import descriptors.CallableDescriptor
import descriptors.FunctionDescriptor

object OverrideUtils {
    @JvmStatic
    fun overriddenFunction(descriptor: FunctionDescriptor): FunctionDescriptor? =
        (descriptor as? CallableDescriptor)?.getOverriddenDescriptors()?.firstOrNull() as? FunctionDescriptor
}
