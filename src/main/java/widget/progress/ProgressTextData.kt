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

    /** The storage used and total, and the memory used (number and unit) and total, as the preview shows them. */
    val storageSize: String
        get() = storageFirstSize

    val storageTotal: String
        get() = storageSecondSize

    val memorySize: String
        get() = ramFirstSize

    val memoryUnit: String
        get() = ramFirstUnit

    val memoryTotal: String
        get() = ramSecondSize

    /** The used share shown by the bar (name as called). */
    val progress: Float
        get() = percent

    /** The storage used and total, the memory used (number and unit) and total, and the used share, as the glance preview's binder names them. */
    val usedSizeText: String
        get() = storageFirstSize

    val formattedTotalSize: String
        get() = storageSecondSize

    val usedAmount: String
        get() = ramFirstSize

    val usedUnit: String
        get() = ramFirstUnit

    val totalSizeText: String
        get() = ramSecondSize

    val usageRatio: Float
        get() = percent
}
