// Stand-in for the Kotlin type system's TypeConstructorMarker of a classifier (as types.ClassifierConstructor): its
// declared type parameters and its direct supertypes, none unless the constructor tells.
package types

import descriptors.PackageFragment
import typemodel.TypeConstructorRef

interface ClassifierConstructor : TypeConstructorRef {
    fun typeParameters(): List<PackageFragment> = emptyList()

    fun directSupertypes(): Collection<ComposeType> = emptyList()
}
