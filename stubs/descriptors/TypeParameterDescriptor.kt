// Stand-in for kotlin-reflect's TypeParameterDescriptor: a declared type parameter and its upper bounds.
package descriptors

import types.KotlinType

interface TypeParameterDescriptor : ClassifierDescriptor {
    val upperBounds: List<KotlinType>
}
