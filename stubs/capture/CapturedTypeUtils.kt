// Stand-in for kotlin-reflect's captured types (as capture.CapturedTypeUtils): a projected argument such as
// "out T" is captured as a type of its own, and a type holding captured types is approximated by the bounds they
// stand for.
package capture

import types.KotlinType
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import co.Variance

object CapturedTypeUtils {
    /** The constructor of a captured argument; its supertypes are its upper bounds. */
    class CapturedTypeConstructor(val projection: TypeProjection, override val supertypes: Collection<KotlinType>) :
        TypeConstructor {
        override val parameters: List<TypeConstructor> get() = emptyList()
        override val declarationDescriptor get() = null
        override fun toString(): String = "Captured(${projection.projectionKind} ${projection.type.constructor})"
    }

    /** Lower and upper bound of an approximated type. */
    class ApproximationBounds(val lower: KotlinType, val upper: KotlinType)

    /** Captures each projected argument: "out T" is bounded above by T, "in T" by the parameter's bounds. */
    @JvmStatic
    fun wrapWithCapturing(substitution: TypeConstructorSubstitution): TypeConstructorSubstitution =
        object : TypeConstructorSubstitution(emptyMap()) {
            override fun get(parameter: TypeConstructor): TypeProjection? {
                val projection = substitution[parameter] ?: return null
                if (projection.projectionKind == Variance.INVARIANT) return projection
                val upper = if (projection.projectionKind == Variance.OUT_VARIANCE) listOf(projection.type)
                else parameter.supertypes
                return TypeProjection(Variance.INVARIANT,
                    KotlinType(CapturedTypeConstructor(projection, upper), emptyList(), false))
            }
        }

    /** The type with each captured type replaced by its upper bound (upper) or its projected type (lower). */
    @JvmStatic
    fun approximate(type: KotlinType): ApproximationBounds = ApproximationBounds(replace(type, false), replace(type, true))

    private fun replace(type: KotlinType, upper: Boolean): KotlinType {
        val constructor = type.constructor
        if (constructor is CapturedTypeConstructor) {
            val bound = if (upper) constructor.supertypes.firstOrNull() ?: constructor.projection.type
            else constructor.projection.type
            return if (type.isMarkedNullable && !bound.isMarkedNullable)
                KotlinType(bound.constructor, bound.arguments, true) else bound
        }
        val arguments = type.arguments.map { TypeProjection(it.projectionKind, replace(it.type, upper)) }
        return KotlinType(constructor, arguments, type.isMarkedNullable)
    }
}
