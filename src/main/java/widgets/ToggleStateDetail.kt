package widgets

/** The control a toggle state shows, by [type] (such as "toggle"), and whether it is checked. */
class ToggleStateDetail(@JvmField val type: String) {
    @JvmField
    var checked: Boolean = false
}
