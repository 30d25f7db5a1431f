// Stand-in for Compose UI's FocusTargetNode (short name t_2): a modifier node that can hold focus, with its
// focus state (G), its focus properties (E; a = canFocus) and the child it passed focus to.
package n0

open class t_2 : i0.k_2() {
    @JvmField
    var focusState: r_2 = r_2.Inactive

    @JvmField
    var properties = FocusProperties()

    /** The focused child while this node is the active parent. */
    @JvmField
    var activeChild: t_2? = null

    /** The number of times the focus state was invalidated. */
    @JvmField
    var invalidations = 0

    fun G(): r_2 = focusState

    fun E(): FocusProperties = properties

    /** invalidateFocus */
    fun F() {
        invalidations++
    }
}

/** FocusProperties: whether the node can take focus (a). */
class FocusProperties {
    @JvmField
    var a: Boolean = true
}
