// Stand-in for the Kotlin type system's SimpleTypeMarker (as typemodel.SimpleTypeRef).
package typemodel

interface SimpleTypeRef : RigidTypeRef
