// Stand-in for the one-UI floating toolbar's view types: what a view provider is asked for.
package toolbar

enum class ViewType {
    CUSTOM_VIEW
}
