// Stand-in for the Kotlin type system's TypeConstructorMarker (as typemodel.TypeConstructorRef).
package typemodel

interface TypeConstructorRef
