// Stand-in for Kotlin reflection's KTypeParameterImpl under the short name p1_2 (gm): its upper bounds, computed on
// demand (b).
package gm

class p1_2(@JvmField val name: String, @JvmField val b: () -> List<dm.y_2>) : dm.z_2 {
    override fun toString(): String = name
}
