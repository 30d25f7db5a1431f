// Stand-in for Kotlin's captured-type TypeArgument (short name d_2): the type parameter (a) with its in (b) and
// out (c) types.
package go

class d_2(@JvmField val a: km.s0_2, @JvmField val b: ao.x_2, @JvmField val c: ao.x_2)
