package app.menu.util

/** One piece of a status text; a fixed piece (blank) does not move when the text animates. */
data class TextSegment(val text: String, val isFixed: Boolean)
