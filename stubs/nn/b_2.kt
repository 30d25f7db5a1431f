// Stand-in for Kotlin's CapturedTypeConstructor (short name b_2; nn is the compiler's captured-types package):
// the projection it captured (a).
package nn

class b_2(private val projection: ao.h0_2) : ao.TypeConstructor("Captured(" + projection + ")") {
    fun a(): ao.h0_2 = projection
}
