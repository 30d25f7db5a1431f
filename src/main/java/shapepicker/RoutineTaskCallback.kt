package shapepicker

/** The widget settings' shape choice under the name the glance settings fragment uses. */
typealias RoutineTaskCallback = app.shortcut.AppShortcutHelper
