package app.widget

/** How much of the progress text a widget row shows: none of it, or all of it. */
enum class LayoutMode {
    NONE,
    FULL,
}
