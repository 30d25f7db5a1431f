// Stand-in for the one-UI floating toolbar's slots, by ordinal: the navigation button, the custom view and the
// action menu; a floating-aware positioner is asked for the view and insets of each. The positioner and its
// subclasses name the type RunningState and FloatingViewType as well.
package oneui.floatingtoolbar

enum class ToolbarSlot {
    NAVIGATION_BUTTON,
    CUSTOM_VIEW,
    ACTION_MENU
}

typealias RunningState = ToolbarSlot

typealias FloatingViewType = ToolbarSlot
