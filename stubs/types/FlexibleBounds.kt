// Stand-in for the Kotlin type system's FlexibleTypeMarker (as types.FlexibleBounds): a type known only between a
// lower and an upper bound.
package types

import typemodel.KotlinTypeRef

interface FlexibleBounds : KotlinTypeRef {
    val lower: ComposeType
    val upper: ComposeType

    /** The lower bound, as short-named callers read it (co.p_2). */
    val b: ComposeType get() = lower
}
