// Stand-in for Compose runtime's Invalidation (short name u0_2): a pending recomposition at a slot-table location
// (b), which orders invalidations.
package androidx.compose.runtime

class u0_2(@JvmField val b: Int)
