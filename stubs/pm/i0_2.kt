// Stand-in for Kotlin's PropertyGetterDescriptorImpl under the short name i0_2 (pm): the getter of a property, a
// function without parameters that returns the property's type.
package pm

open class i0_2(name: names.Name, returnType: co.x_2?) : k0_2(name, null, emptyList(), returnType)
