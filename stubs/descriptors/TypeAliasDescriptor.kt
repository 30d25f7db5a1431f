// Stand-in for kotlin-reflect's TypeAliasDescriptor: a type alias and the type it expands to.
package descriptors

import types.KotlinType

interface TypeAliasDescriptor : ClassifierDescriptor {
    val expandedType: KotlinType
}
