// Stand-in for kotlin-reflect's tests of special built-in members (as builtinmapping.BuiltinMethods): a property
// known under another JVM name (NAME, ARRAY), a function known under another JVM name (SIGNATURE), and a member
// with a special generic signature (SPECIAL).
package builtinmapping

import builtins.BuiltInsUtils
import descriptorimpl.SimpleFunctionDescriptor
import descriptors.CallableDescriptor
import names.Name
import resolveutil.DescriptorHelpers

object BuiltinMethods {
    @JvmField
    val NAME: (CallableDescriptor) -> Boolean = {
        val property = DescriptorHelpers.getPropertyIfAccessor(it)
        BuiltInsUtils.isBuiltIn(property) && BuiltinSignatures.mapping.containsKey(DescriptorHelpers.getFqName(property))
    }

    @JvmField
    val ARRAY: (CallableDescriptor) -> Boolean = NAME

    @JvmField
    val SIGNATURE: (CallableDescriptor) -> Boolean = {
        it is SimpleFunctionDescriptor && BuiltinMethodNames.byName.containsKey(BuiltinMethodNames.jvmSignature(it))
    }

    @JvmField
    val SPECIAL: (CallableDescriptor) -> Boolean = {
        BuiltInsUtils.isBuiltIn(it) && SpecialBuiltinNames.isSpecialName(Name(it.getName()))
    }
}
