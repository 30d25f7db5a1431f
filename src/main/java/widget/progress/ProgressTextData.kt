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
}
