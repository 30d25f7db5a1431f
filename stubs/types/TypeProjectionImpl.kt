// Stand-in for kotlin-reflect's TypeProjectionImpl constructors: a type argument, invariant unless told otherwise.
package types

fun TypeProjectionImpl(type: KotlinType): TypeProjection = TypeProjection(Variance.INVARIANT, type)

fun TypeProjectionImpl(type: KotlinType, variance: Variance): TypeProjection = TypeProjection(variance, type)
