// Stand-in for the Kotlin type system's RigidTypeMarker (as typemodel.RigidTypeRef): a type that is not flexible;
// it holds its own type arguments.
package typemodel

interface RigidTypeRef : KotlinTypeRef, TypeArgumentListRef
