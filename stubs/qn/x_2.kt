// Stand-in for Kotlin's StringValue: a String constant under the short name x_2 (qn).
package qn

class x_2(value: String) : g_2(value) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("String")
}
