// Stand-in for Compose UI's LayoutNode.LayoutState (as layout.LayoutState): what a layout node is doing.
package layout

enum class LayoutState {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
