// Stand-in for Glance GlanceAppWidgetReceiver: the AppWidgetProvider of a Glance widget, naming the widget it shows.
package androidx.glance.appwidget

import android.appwidget.AppWidgetProvider

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    /** The widget (the project's GlanceAppWidget) this receiver shows. */
    abstract val glanceAppWidget: Any
}
