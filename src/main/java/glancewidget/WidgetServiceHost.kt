package glancewidget

/** The glance widget service base under the name the widget service and its handler use. */
typealias WidgetServiceHost = app.continuation.GlanceWidgetService
