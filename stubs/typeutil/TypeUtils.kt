// Stand-in for kotlin-reflect's type utilities (as typeutil.TypeUtils): a type's built-ins, a type as an argument,
// arguments replaced by star projections, a type parameter's representative upper bound, a nullable type.
package typeutil

import builtins.KotlinBuiltIns
import descriptors.ClassKind
import descriptors.Collector
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import types.Variance

object TypeUtils {
    @JvmStatic
    fun builtIns(type: KotlinType): KotlinBuiltIns = KotlinBuiltIns.DEFAULT

    @JvmStatic
    fun asTypeProjection(type: KotlinType): TypeProjection = TypeProjection(Variance.INVARIANT, type)

    @JvmStatic
    fun replaceArgumentsWithStarProjections(type: KotlinType): KotlinType {
        val star = KotlinBuiltIns.DEFAULT.nullableAnyType
        return SimpleType(type.constructor, type.arguments.map { TypeProjection(Variance.OUT_VARIANCE, star) }, type.isMarkedNullable)
    }

    /** The first upper bound that is a class and not an interface, else the first bound, else Any?. */
    @JvmStatic
    fun representativeUpperBound(descriptor: TypeParameterDescriptor): KotlinType {
        val bounds = descriptor.upperBounds
        return bounds.firstOrNull {
            val classifier = it.constructor.declarationDescriptor as? Collector
            classifier != null && classifier.kind != ClassKind.INTERFACE && classifier.kind != ClassKind.ANNOTATION_CLASS
        } ?: bounds.firstOrNull() ?: KotlinBuiltIns.DEFAULT.nullableAnyType
    }

    @JvmStatic
    fun makeNullable(type: KotlinType): KotlinType = types.TypeUtils.makeNullableAsSpecified(type, true)
}
