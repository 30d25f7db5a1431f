// Stand-in for kotlin-reflect's TypeParameterErasure (as javatypes.TypeParameterErasure): the argument an erased
// type parameter gets, its upper bound, "out" for a raw type.
package javatypes

import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.Variance

object TypeParameterErasure {
    @JvmStatic
    fun computeProjection(
        parameter: TypeParameterDescriptor,
        attributes: JavaTypeAttributes,
        eraser: Any?,
        erasedUpperBound: KotlinType
    ): TypeProjection = TypeProjection(
        if (attributes.isRaw) Variance.OUT_VARIANCE else Variance.INVARIANT,
        erasedUpperBound
    )
}
