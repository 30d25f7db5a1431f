// Stand-in for Kotlin's unsigned constants (UByteValue, UShortValue, UIntValue, ULongValue) under the short name
// z_2 (qn): the value as stored, typed by its width.
package qn

class z_2 private constructor(value: Any, private val typeName: String) : g_2(value) {
    constructor(value: Byte) : this(value, "UByte")
    constructor(value: Short) : this(value, "UShort")
    constructor(value: Int) : this(value, "UInt")
    constructor(value: Long) : this(value, "ULong")

    override fun a(module: mm.a0_2): co.x_2 = module.j().type(typeName)
}
