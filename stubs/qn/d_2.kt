// Stand-in for Kotlin's descriptor utilities (short name d_2; qn): the built-ins of a descriptor (e).
package qn

object d_2 {
    @JvmStatic
    fun e(descriptor: Any?): ao.BuiltIns = ao.BuiltIns
}
