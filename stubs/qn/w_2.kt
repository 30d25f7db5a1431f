// Stand-in for Kotlin's ShortValue: a Short constant under the short name w_2 (qn).
package qn

class w_2(value: Short) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("Short")
}
