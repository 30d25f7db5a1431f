// Stand-in for kotlin-reflect's StarProjectionImpl (as types.StarProjection): "*" for a type parameter, read as "out"
// of the parameter's first upper bound, or of Any? when it declares none.
package types

import builtins.KotlinBuiltIns

fun StarProjection(parameter: TypeConstructor): TypeProjection =
    TypeProjection(Variance.OUT_VARIANCE, parameter.supertypes.firstOrNull() ?: KotlinBuiltIns.DEFAULT.nullableAnyType)
