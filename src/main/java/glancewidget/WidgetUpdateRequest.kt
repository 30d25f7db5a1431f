package glancewidget

/** A widget update task of the widget service under the name its handler uses. */
typealias WidgetUpdateRequest = app.continuation.GlanceWidgetUpdateCoroutine
