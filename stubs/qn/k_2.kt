// Stand-in for Kotlin's IntValue: an Int constant under the short name k_2 (qn).
package qn

class k_2(value: Int) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("Int")
}
