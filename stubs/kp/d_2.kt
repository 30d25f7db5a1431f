// Stand-in for okio's zip EocdRecord (short name d_2; kp is okio's zip package): the entry count (a), the offset
// of the central directory (b) and the length of the trailing comment (c).
package kp

class d_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
