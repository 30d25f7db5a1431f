// Stand-in for kotlin-reflect's TypeConstructor: what a type is made from (a class or a type parameter), its
// type parameters and its direct supertypes. It is the constructor of a types.ComposeType as well.
package types

import descriptors.ClassifierDescriptor
import descriptors.ModuleInfo

interface TypeConstructor : ComposeType.Constructor {
    val parameters: List<TypeConstructor>
    val supertypes: Collection<KotlinType>
    val declarationDescriptor: ModuleInfo?

    override fun declarationDescriptor(): ClassifierDescriptor = declarationDescriptor as ClassifierDescriptor

    override fun declaration(): ModuleInfo? = declarationDescriptor
}
