// Stand-in for Kotlin's TypeUtils (short name y0_2): makeNullableAsSpecified (h).
package ao

object y0_2 {
    @JvmStatic
    fun h(type: x_2, nullable: Boolean): x_2 = when {
        type.x0() == nullable -> type
        type is FlexibleType -> FlexibleType(h(type.lower, nullable), h(type.upper, nullable))
        else -> x_2(type.w0(), type.u0(), nullable)
    }
}
