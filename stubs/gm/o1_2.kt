// Stand-in for Kotlin reflection's KTypeImpl under the short name o1_2 (gm): the compiler type it wraps (a_3) and its
// classifier (e, null when it has none).
package gm

class o1_2(@JvmField val a_3: ao.x_2, private val classifier: dm.e_2?) : dm.y_2 {
    fun e(): dm.e_2? = classifier

    override fun toString(): String = a_3.toString()
}
