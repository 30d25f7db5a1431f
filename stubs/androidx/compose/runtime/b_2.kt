// Stand-in for Compose runtime's Anchor (short name b_2): a mark on a group of the slot table; a tells whether the
// group it marks is still there.
package androidx.compose.runtime

class b_2(@JvmField var location: Int = 0) {
    fun a(): Boolean = location != Int.MIN_VALUE
}
