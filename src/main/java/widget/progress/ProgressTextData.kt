package widget.progress

/**
 * Sizes and units are kept as ready-made display strings.
 */
data class ProgressTextData(
    val percent: Float,
    val sizeFloat: Float,
    val ramFirstSize: String,
    val ramFirstUnit: String,
    val ramSecondSize: String,
    val storageFirstSize: String,
    val storageSecondSize: String,
) {
    /** The used size shown as the figure (name as called). */
    val usageValue: Float
        get() = sizeFloat

    /** The used share shown by the bar (name as called). */
    val progress: Float
        get() = percent
}
