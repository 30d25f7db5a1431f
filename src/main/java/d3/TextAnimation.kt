package d3

/** A widget's usage figure animating from [from] to [to]. */
data class TextAnimation(val from: Float, val to: Float)
