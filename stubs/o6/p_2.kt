// Stand-in for the short-named Compose UI focus helper p_2 (o6): T invalidates a focus target after a focus
// search ends without a match, so its state is read again.
package o6

object p_2 {
    @JvmStatic
    fun T(node: n0.t_2) {
        node.F()
    }
}
