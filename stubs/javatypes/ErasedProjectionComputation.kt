// Stand-in for kotlin-reflect's erased-argument computation (as javatypes.ErasedProjectionComputation): the type an
// erased type argument stands for, which is the parameter's upper bound.
package javatypes

import descriptors.TypeParameterDescriptor
import types.KotlinType

class ErasedProjectionComputation(
    val owner: Any?,
    val parameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val typeConstructor: Any?,
    val javaType: Any?
) : () -> KotlinType {
    override fun invoke(): KotlinType = parameter.upperBound()
}
