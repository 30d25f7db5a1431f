// Stand-in for the Kotlin type checker's captured argument list (as typecheck.CapturedArguments).
package typecheck

import types.Projection

class CapturedArguments(val arguments: List<Projection>)
