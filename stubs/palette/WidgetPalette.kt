// Stand-in for Glance's DynamicThemeColorProviders as called under palette.WidgetPalette.colors: the default widget
// colors, the device's dynamic (system palette) colors that the widget colors local (z2.h.e) starts with.
package palette

object WidgetPalette {
    @JvmStatic
    val colors: k3.a_2
        get() = z2.h.e.defaultValue() as k3.a_2
}
