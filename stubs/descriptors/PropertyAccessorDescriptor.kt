// Stand-in for kotlin-reflect's PropertyAccessorDescriptor: a getter or setter and its property.
package descriptors

interface PropertyAccessorDescriptor : CallableMemberDescriptor {
    val correspondingProperty: CallableMemberDescriptor
}
