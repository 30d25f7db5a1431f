// Stand-in for kotlin-reflect's PropertyDescriptor: a property, by name.
package descriptors

interface PropertyDescriptor : ClassNameRef {
    val name: names.Name
}
