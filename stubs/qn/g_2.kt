// Stand-in for Kotlin's ConstantValue under the short name g_2 (qn): a compile-time constant's value (a) and its
// type in a module (a(module)).
package qn

abstract class g_2(@JvmField val a: Any?) {
    abstract fun a(module: mm.a0_2): co.x_2

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass && (other as g_2).a == a

    override fun hashCode(): Int = a?.hashCode() ?: 0

    override fun toString(): String = a.toString()
}
