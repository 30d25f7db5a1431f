// Stand-in for Kotlin's TypeUtils (short name y0_2): makeNullableAsSpecified (h) and isNullableType (e).
package ao

object y0_2 {
    /** isNullableType: whether the type is marked nullable (for a flexible type, its upper bound). */
    @JvmStatic
    fun e(type: x_2): Boolean = if (type is FlexibleType) e(type.upper) else type.x0()

    @JvmStatic
    fun h(type: x_2, nullable: Boolean): x_2 = when {
        type.x0() == nullable -> type
        type is FlexibleType -> FlexibleType(h(type.lower, nullable), h(type.upper, nullable))
        else -> x_2(type.w0(), type.u0(), nullable)
    }
}
