// Stand-in for Kotlin's captured-type ApproximationBounds (short name a_2; go is the compiler's type
// approximation package): the lower (a) and upper (b) approximation.
package go

class a_2(@JvmField val a: Any?, @JvmField val b: Any?)
