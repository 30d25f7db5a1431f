// Stand-in for Glance's AppWidgetId as called under the name widgets.WidgetId: the app widget id (value).
package widgets

data class WidgetId(@JvmField val value: Int)
