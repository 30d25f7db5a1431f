// Stand-in for Glance's remembered state holder read by a recomposition lambda (short name b0_2 in b3): j is the
// state whose value is read so that a change recomposes.
package b3

class b0_2(@JvmField var j: Any?)
