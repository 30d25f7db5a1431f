package d3

/** A widget's progress bar animating from [from] to [to] (fractions of the whole). */
data class ProgressAnimation(val from: Float, val to: Float)
