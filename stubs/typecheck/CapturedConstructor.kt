// Stand-in for the Kotlin type system's CapturedTypeConstructorMarker (as typecheck.CapturedConstructor): the
// constructor of a captured type, holding the argument it captured.
package typecheck

import typemodel.TypeConstructorRef
import types.Projection

interface CapturedConstructor : TypeConstructorRef {
    val projection: Projection
}
