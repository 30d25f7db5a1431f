// Stand-in for the Kotlin type system's KotlinTypeMarker (as typemodel.KotlinTypeRef): any type the type checker
// handles.
package typemodel

interface KotlinTypeRef
