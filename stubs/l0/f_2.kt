// Stand-in for Compose UI's pointer input node (short name f_2; l0 is compose ui's input package): a modifier
// node with its measured size packed as width (high 32 bits) and height (low 32 bits).
package l0

open class f_2 : i0.k_2() {
    @JvmField
    var F: Long = 0L
}
