// Stand-in for Compose UI's FocusTargetNode (as focus.ComposeContext): a focusable modifier node with its focus state
// and focus properties (the rectangle to bring into view, unspecified unless set).
package focus

import modifiernode.ModifierNode
import support.Rect

open class ComposeContext : ModifierNode() {
    /** Focus states in their declared order: Active, ActiveParent, Captured, Inactive. */
    enum class FocusState { Active, ActiveParent, Captured, Inactive }

    /** The focus properties of a target. */
    class FocusProperties(val focusRect: Rect)

    var state: FocusState = FocusState.Inactive

    var focusRect: Rect = FocusRects.UNSPECIFIED

    fun getFocusState(): FocusState = state

    fun fetchFocusProperties(): FocusProperties = FocusProperties(focusRect)
}
