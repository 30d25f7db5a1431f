// Stand-in for Kotlin's CharValue: a Char constant under the short name e_2 (qn).
package qn

class e_2(value: Char) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("Char")
}
