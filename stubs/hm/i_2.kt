// Stand-in for Kotlin's KotlinBuiltIns checks (short name i_2; hm): isNothing (F) and isAnyOrNullableAny (y).
package hm

object i_2 {
    @JvmStatic
    fun F(type: ao.x_2): Boolean = type.w0() == ao.BuiltIns.NOTHING && !type.x0()

    @JvmStatic
    fun y(type: ao.x_2): Boolean = type.w0() == ao.BuiltIns.ANY
}
