// Stand-in for kotlin-reflect's DescriptorKindFilter (as scopes.KindFilter): which kinds of declarations a lookup
// takes, as a mask of kind bits; ALL takes every kind.
package scopes

class KindFilter(@JvmField val kindMask: Int) {
    fun accepts(kind: Int): Boolean = (kindMask and kind) != 0

    companion object {
        @JvmField
        val ALL = KindFilter(-1)
    }
}
