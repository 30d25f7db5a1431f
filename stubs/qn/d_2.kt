// Stand-in for Kotlin's descriptor utilities (short name d_2; qn): the built-ins of a descriptor (e). Called with
// a Byte, the same short name makes a Byte constant (ByteValue). g gives a declaration's fully qualified name
// (its text in a).
package qn

object d_2 {
    @JvmStatic
    fun e(descriptor: Any?): ao.BuiltIns = ao.BuiltIns

    class FqName(@JvmField val a: String)

    @JvmStatic
    fun g(descriptor: Any?): FqName =
        FqName(if (descriptor is descriptors.ClassifierDescriptor) descriptor.fqName() else descriptor.toString())

    operator fun invoke(value: Byte): g_2 = ByteValue(value)

    private class ByteValue(value: Byte) : g_2(value) {
        override fun a(module: mm.a0_2): co.x_2 = module.j().type("Byte")
    }
}
