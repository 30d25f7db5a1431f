// Stand-in name for Glance's GlanceId as called under the name glance.GlanceWidgetId.
package glance

typealias GlanceWidgetId = androidx.glance.GlanceId
