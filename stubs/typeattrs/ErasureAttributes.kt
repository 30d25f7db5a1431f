// Stand-in for kotlin-reflect's ErasureTypeAttributes (as typeattrs.ErasureAttributes): what a type parameter is
// erased under: the parameters already being erased (to stop at recursive bounds) and the type an erased argument
// defaults to. javatypes.JavaTypeAttributes is one of them.
package typeattrs

import types.KotlinType

open class ErasureAttributes(
    open val visitedTypeParameters: Set<Any?>?,
    open val defaultType: KotlinType?
)
