package unit

/** A horizontal and a vertical scale factor. */
data class UnitScale(val scaleX: Float, val scaleY: Float)
