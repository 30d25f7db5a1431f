// Stand-in for kotlin-reflect's TypeProjection (as types.TypeProjection): a type argument with its variance.
package types

import co.Variance

data class TypeProjection(val projectionKind: Variance, val type: KotlinType)
