package glancewidget

/** The glance widget manager under the name the widget service uses. */
typealias DcWidgetUpdater = app.continuation.GlanceWidgetManager
