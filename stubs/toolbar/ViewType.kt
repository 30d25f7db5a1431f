// Stand-in for the one-UI floating toolbar's view types: what a view provider is asked for (the navigation button,
// the custom view and the action menu, in that order).
package toolbar

enum class ViewType {
    NAVIGATION_BUTTON,
    CUSTOM_VIEW,
    ACTION_MENU
}
