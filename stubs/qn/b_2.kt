// Stand-in for Kotlin's ArrayValue under the short name b_2 (qn): an array of constants (a, the list), typed by the
// given array type.
package qn

open class b_2(value: List<g_2>, private val type: co.x_2) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = type
}
