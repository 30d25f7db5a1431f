// Stand-in for the Kotlin type system's DynamicTypeMarker (as types.DynamicFlexibleType): the flexible type of a
// dynamic value.
package types

interface DynamicFlexibleType : FlexibleBounds
