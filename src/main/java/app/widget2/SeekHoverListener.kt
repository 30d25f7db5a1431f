package app.widget2

/** The opacity seek bar's hover listener under the name the glance settings fragment uses. */
typealias SeekHoverListener = app.widget5.HoverListener
