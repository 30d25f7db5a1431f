// Stand-in name: kotlin-reflect's UnwrappedType (a simple or flexible type) is a KotlinType here.
package types

typealias UnwrappedType = KotlinType
