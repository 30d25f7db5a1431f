package app.preview

/** A text size level of the widget layouts (1 to 20), as a key of the font size maps. */
data class FontLevel(val value: Int)
