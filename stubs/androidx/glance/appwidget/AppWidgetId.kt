// Stand-in for Glance AppWidgetId: the GlanceId of an app widget.
package androidx.glance.appwidget

import androidx.glance.GlanceId

data class AppWidgetId(val appWidgetId: Int) : GlanceId
