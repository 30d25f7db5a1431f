// Stand-in for the Kotlin TypeIntersector under the short name u_2 (eo): its instance (a) intersects types (b);
// equal types collapse to one (typecheck.IntersectionBuilder).
package eo

class u_2 private constructor() {
    fun b(types: List<types.ComposeType>): types.ComposeResult = typecheck.IntersectionBuilder.INSTANCE.intersect(types)

    companion object {
        @JvmField
        val a = u_2()
    }
}
