// Stand-in for Kotlin's flexible-type and type-replacement helpers (short name c_2): isFlexible (k),
// lowerIfFlexible (l), upperIfFlexible (D), flexibleType (e), inheritEnhancement (h) and replace (p).
package ao

object c_2 {
    @JvmStatic
    fun k(type: x_2): Boolean = type is FlexibleType

    @JvmStatic
    fun l(type: x_2): x_2 = if (type is FlexibleType) type.lower else type

    @JvmStatic
    fun D(type: x_2): x_2 = if (type is FlexibleType) type.upper else type

    @JvmStatic
    fun e(lower: x_2, upper: x_2): x_2 = if (lower == upper) lower else FlexibleType(lower, upper)

    /** inheritEnhancement: no enhancement is kept, so the type stays as it is. */
    @JvmStatic
    fun h(type: x_2, origin: x_2): x_2 = type

    /** replace: the type with [arguments] as its arguments (annotations and the flags are not kept). */
    @JvmStatic
    fun p(type: x_2, arguments: List<h0_2>, annotations: Any?, flags: Int): x_2 =
        if (type is FlexibleType) {
            FlexibleType(p(type.lower, arguments, annotations, flags), p(type.upper, arguments, annotations, flags))
        } else {
            x_2(type.w0(), arguments, type.x0())
        }

    /** isError, on the type checker's model (types.TypeFactory). */
    @JvmStatic
    fun j(type: types.ComposeType): Boolean = types.TypeFactory.isError(type)

    /** flexibleType, on the type checker's model. */
    @JvmStatic
    fun e(lower: types.ComposeResult, upper: types.ComposeResult): types.ComposeResult = types.TypeFactory.flexibleType(lower, upper)

    /** upperIfFlexible, on the type checker's model. */
    @JvmStatic
    fun D(type: types.ComposeResult): types.ComposeType = types.TypeFactory.upperIfFlexible(type)
}
