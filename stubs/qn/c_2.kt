// Stand-in for Kotlin's FloatValue, DoubleValue and BooleanValue under the short name c_2 (qn): a Float, Double
// or Boolean constant.
package qn

class c_2 private constructor(value: Any, private val typeName: String) : g_2(value) {
    constructor(value: Float) : this(value, "Float")
    constructor(value: Double) : this(value, "Double")
    constructor(value: Boolean) : this(value, "Boolean")

    override fun a(module: mm.a0_2): co.x_2 = module.j().type(typeName)
}
