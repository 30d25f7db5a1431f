// Stand-in for the Kotlin type system's TypeArgumentMarker (as types.Projection): a type argument with its
// variance; a star projection has no type.
package types

import typemodel.VarianceKind

open class Projection(val variance: VarianceKind, val type: ComposeType?) {
    val isStar: Boolean get() = type == null
}
