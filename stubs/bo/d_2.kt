// Stand-in for Kotlin's NewKotlinTypeChecker (short name d_2; bo), whose default instance (a) tells whether one
// type is a subtype of another (b).
package bo

class d_2 private constructor() {
    /** isSubtypeOf: equal types, Nothing below everything, everything below Any?, T below T?. */
    fun b(sub: ao.x_2, sup: ao.x_2): Boolean = when {
        sub == sup -> true
        hm.i_2.F(sub) -> true
        sup.w0() == ao.BuiltIns.ANY && sup.x0() -> true
        sup.w0() == ao.BuiltIns.ANY -> !sub.x0()
        sup.x0() && !sub.x0() -> sub == ao.y0_2.h(sup, false)
        else -> false
    }

    companion object {
        @JvmField
        val a = d_2()
    }
}
