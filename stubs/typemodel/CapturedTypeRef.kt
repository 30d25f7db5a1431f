// Stand-in for the Kotlin type system's CapturedTypeMarker (as typemodel.CapturedTypeRef): a type standing for a
// captured projected argument.
package typemodel

interface CapturedTypeRef : SimpleTypeRef
