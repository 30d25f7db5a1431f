package app.preview

/** The widget size flag under the name the preview helper uses. */
typealias RunningState = SizeFlag
