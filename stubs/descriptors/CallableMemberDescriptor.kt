// Stand-in for kotlin-reflect's CallableMemberDescriptor: a function or property that is a class member.
package descriptors

interface CallableMemberDescriptor : CallableDescriptor
