// Stand-in for Compose text's LineHeightStyle (as app.style.Record): alignment, trim and mode of the line height.
package app.style

data class Record(val alignment: Float, val trim: Int, val mode: Int)
