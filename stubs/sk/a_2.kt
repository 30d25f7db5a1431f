// Stand-in for Glance's DynamicThemeColorProviders under the short name a_2 (package sk): b, the default widget
// colors, as palette.WidgetPalette.colors.
package sk

object a_2 {
    @JvmStatic
    val b: k3.a_2
        get() = palette.WidgetPalette.colors
}
