// Stand-in for kotlin-reflect's PropertyAccessorDescriptor (as descriptors.AccessorDescriptor): a getter or setter.
package descriptors

interface AccessorDescriptor : ClassNameRef
