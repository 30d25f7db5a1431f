// Stand-in for the SESL reflection helper under the short name d_2 (cl): a public method by class and name (Q, and
// X for a no-argument one) and calling it (a0); a missing method or a failing call gives null. The same lookups as
// w6.f_2. The same short name also serves Glance's actionParametersOf (i0): the parameters made of key and value pairs,
// and Glance's Box (a), and Compose's source information of a group being read (i): the group and its parents up to
// the root, innermost first.
package cl

import java.lang.reflect.Method

object d_2 {
    @JvmStatic
    fun Q(cls: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method? =
        w6.f_2.K(cls, name, *parameterTypes.filterNotNull().toTypedArray())

    @JvmStatic
    fun X(cls: Class<*>, name: String): Method? = w6.f_2.K(cls, name)

    @JvmStatic
    fun a0(receiver: Any?, method: Method, vararg args: Any?): Any? = w6.f_2.b0(receiver, method, *args)

    @JvmStatic
    fun i0(vararg pairs: a3.d_2): a3.f_2 = a3.f_2(pairs.associate { it.a to it.b })

    /** Glance's Box under this short name: the same element as o6.o_2.a. */
    @JvmStatic
    fun a(modifier: z2.n_2?, contentAlignment: l3.c_2?, content: Function2<Any?, Any?, Any?>, composer: androidx.compose.runtime.v_2, changed: Int, defaults: Int) =
        o6.o_2.a(modifier, contentAlignment, content, composer, changed, defaults)

    @JvmStatic
    fun i(reader: androidx.compose.runtime.r2_2, index: Int?, group: Int, parent: Int): List<Any?> {
        val groups = ArrayList<Any?>()
        groups.add(group)
        var current = parent
        while (current >= 0) {
            groups.add(current)
            current = reader.D(current, reader.b)
        }
        return groups
    }
}
