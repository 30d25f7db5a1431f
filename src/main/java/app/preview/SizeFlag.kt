package app.preview

/** One widget size as its flag bit (1, 2, 4, ... 64), the key of the preview size maps. */
data class SizeFlag(val value: Int)
