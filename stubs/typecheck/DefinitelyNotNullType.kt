// Stand-in for kotlin-reflect's DefinitelyNotNullType (as typecheck.DefinitelyNotNullType): "T & Any" over its
// original type.
package typecheck

import typemodel.SimpleTypeRef

class DefinitelyNotNullType(val original: SimpleTypeRef) : SimpleTypeRef {
    /** The original type, as short-named callers read it. */
    val b: SimpleTypeRef get() = original
}
