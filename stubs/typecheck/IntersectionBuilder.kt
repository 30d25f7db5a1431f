// Stand-in for kotlin-reflect's TypeIntersector (as typecheck.IntersectionBuilder): the intersection of types; equal
// types collapse to one.
package typecheck

import types.ComposeResult
import types.ComposeType

class IntersectionBuilder {
    /** One type when all are equal, else a type standing for all of them (read through the first). */
    fun intersect(types: List<ComposeType>): ComposeResult {
        val distinct = types.distinct()
        if (distinct.isEmpty()) throw IllegalStateException("Expected some types")
        val single = distinct.singleOrNull()
        if (single is ComposeResult) return single
        return Intersection(distinct)
    }

    class Intersection(val types: List<ComposeType>) : ComposeResult {
        override fun typeConstructor(): ComposeType.Constructor = types.first().typeConstructor()

        override fun isMarkedNullable(): Boolean = types.all { it.isMarkedNullable() }

        override fun toString(): String = types.joinToString(" & ")
    }

    companion object {
        @JvmField
        val INSTANCE = IntersectionBuilder()
    }
}
