// Stand-in for kotlin-reflect's StarProjectionImpl (as types.StarProjections): "*" for a type parameter, read as
// "out" of the parameter's first upper bound.
package types

import descriptors.TypeParameterDescriptor

object StarProjections {
    @JvmStatic
    fun make(parameter: TypeParameterDescriptor, attributes: Any?): TypeProjection =
        TypeProjection(Variance.OUT_VARIANCE, parameter.upperBound())
}
