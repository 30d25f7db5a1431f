// Stand-in for kotlin-reflect's CallableMemberDescriptor (as descriptors.CallableDescriptor): a member function or
// property with its name, fully qualified name, value parameters and the members it overrides.
package descriptors

interface CallableDescriptor : MemberDescriptor {
    fun getName(): String

    /** The fully qualified name, e.g. kotlin.collections.Collection.size. */
    fun fqName(): String

    fun getValueParameters(): List<Any?>

    fun getOverriddenDescriptors(): Collection<CallableDescriptor>
}
