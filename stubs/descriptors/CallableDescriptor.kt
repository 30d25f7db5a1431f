// Stand-in for kotlin-reflect's CallableDescriptor: a function or property and the members it overrides.
package descriptors

interface CallableDescriptor : DeclarationDescriptor {
    val overriddenDescriptors: Collection<CallableDescriptor>
}
