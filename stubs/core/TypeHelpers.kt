// Stand-in for kotlin-reflect's TypeUtils helpers (as core.TypeHelpers): annotated types, projections and the
// recursive-bound check.
package core

import annotations.Annotations
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.Variance

object TypeHelpers {
    @JvmStatic
    fun replaceAnnotations(type: KotlinType, annotations: Annotations): KotlinType = type.withAnnotations(annotations)

    /** Whether the parameter's bound refers back to the parameter itself, e.g. T : Comparable<T>. */
    @JvmStatic
    fun hasRecursiveBounds(
        parameter: TypeParameterDescriptor,
        selfConstructor: Any?,
        visited: Set<TypeParameterDescriptor>?
    ): Boolean {
        val own = parameter.typeConstructor()
        fun refers(type: KotlinType): Boolean = type.constructor == own || type.arguments.any { refers(it.type) }
        return refers(parameter.upperBound())
    }

    /** The argument for the parameter: no variance of its own where the parameter already declares it. */
    @JvmStatic
    fun createProjection(type: KotlinType, variance: Variance, parameter: TypeParameterDescriptor): TypeProjection =
        TypeProjection(if (variance == parameter.variance()) Variance.INVARIANT else variance, type)
}
