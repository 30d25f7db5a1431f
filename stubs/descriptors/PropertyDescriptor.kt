// Stand-in for kotlin-reflect's PropertyDescriptor: a property.
package descriptors

interface PropertyDescriptor : ClassNameRef
