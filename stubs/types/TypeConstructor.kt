// Stand-in for kotlin-reflect's TypeConstructor: what a type is made from (a class or a type parameter), its
// type parameters and its direct supertypes.
package types

import descriptors.ModuleInfo

interface TypeConstructor {
    val parameters: List<TypeConstructor>
    val supertypes: Collection<KotlinType>
    val declarationDescriptor: ModuleInfo?
}
