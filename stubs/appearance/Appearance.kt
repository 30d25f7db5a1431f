// Stand-in for the widget support library's element appearance (as appearance.Appearance): how an element is drawn.
// The companion's defaultValue is the appearance an element takes when none is set (none: null).
package appearance

interface Appearance {
    companion object {
        @JvmField
        val defaultValue: Appearance? = null
    }
}
