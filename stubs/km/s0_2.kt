// Stand-in for Kotlin's TypeParameterDescriptor (short name s0_2; km is the compiler's descriptors package): its
// declared variance (C, also E).
package km

open class s0_2(@JvmField val name: String, private val variance: ao.b1_2 = ao.b1_2.INVARIANT) {
    fun C(): ao.b1_2 = variance

    fun E(): ao.b1_2 = variance
}
