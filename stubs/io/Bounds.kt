// Stand-ins for Kotlin's captured-type approximation as called under the short package io: ApproximationBounds
// (a_2: the lower approximation a and the upper b) and TypeArgument (d_2: the type parameter a with its in type b
// and out type c).
package io

class a_2(@JvmField val a: Any?, @JvmField val b: Any?)

class d_2(@JvmField val a: km.s0_2, @JvmField val b: ao.x_2, @JvmField val c: ao.x_2)
