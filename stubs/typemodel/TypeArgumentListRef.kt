// Stand-in for the Kotlin type system's TypeArgumentListMarker (as typemodel.TypeArgumentListRef): something that
// holds type arguments.
package typemodel

interface TypeArgumentListRef
