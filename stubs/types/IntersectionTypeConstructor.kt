// Stand-in for kotlin-reflect's IntersectionTypeConstructor: the constructor of an intersection of types, with the
// type that stands for it when one is given.
package types

import descriptors.ModuleInfo

class IntersectionTypeConstructor(
    val intersectedTypes: Collection<KotlinType>,
    val alternativeType: KotlinType? = null
) : TypeConstructor {
    override val parameters: List<TypeConstructor> = emptyList()
    override val supertypes: Collection<KotlinType> = intersectedTypes
    override val declarationDescriptor: ModuleInfo? = null
}
