package config

/** The glance widget's layout types, which the theme and preview code load before they read a type. */
object WidgetTypes {
    /** The layout types, as the preview's size flags: 1, 2, 4, 8 and 16. */
    @JvmField
    val ALL: List<Int> = listOf(1, 2, 4, 8, 16)
}

/** The glance widget's size holder, which the preview code loads before it picks a layout. */
object WidgetSizes {
    @JvmField
    val DEFAULT: Int = 2
}

/** The padding of a widget layout, by padding level: start, top, end and bottom. */
data class Spacing(val start: Int, val top: Int, val end: Int, val bottom: Int)

object SpacingDefaults {
    @JvmField
    val DEFAULT = Spacing(0, 0, 0, 0)
}
