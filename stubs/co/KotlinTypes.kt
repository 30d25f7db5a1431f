// Stand-in names for Kotlin's type-system classes as called under the short names of package co: the same
// classes as in package ao (KotlinType x_2, the flexible-type helpers c_2, makeNullableAsSpecified x0_2,
// Variance a1, variance combination u0_2, TypeProjectionImpl g0_2 / p0_2).
package co

typealias x_2 = ao.x_2
typealias c_2 = ao.c_2
typealias x0_2 = ao.y0_2
typealias a1 = Variance
typealias u0_2 = ao.v0_2
typealias g0_2 = ao.h0_2
typealias p0_2 = ao.h0_2

// The type checker's view of the same types (types and typemodel packages): SimpleType b0_2, UnwrappedType z0,
// FlexibleType p_2 and TypeConstructor m0_2.
typealias b0_2 = types.ComposeType
typealias z0 = types.ComposeResult
typealias p_2 = types.FlexibleBounds
typealias m0_2 = types.ClassifierConstructor
