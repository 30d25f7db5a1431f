// Stand-in for kotlin-reflect's CallableDescriptor (as descriptors.ClassNameRef): a function or property with its
// receivers, parameters, return type and the declaration that holds it.
package descriptors

import descriptorimpl.ReceiverParameterDescriptor
import types.ComposeResult

interface ClassNameRef : ModuleInfo {
    fun dispatchReceiverParameter(): ReceiverParameterDescriptor?

    fun extensionReceiverParameter(): ReceiverParameterDescriptor?

    fun containingDeclaration(): ModuleInfo

    fun contextReceivers(): List<Any?>

    fun valueParameters(): List<Any?>

    fun getReturnType(): ComposeResult?
}
