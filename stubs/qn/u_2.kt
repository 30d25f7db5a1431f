// Stand-in for Kotlin's LongValue: a Long constant under the short name u_2 (qn).
package qn

class u_2(value: Long) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("Long")
}
