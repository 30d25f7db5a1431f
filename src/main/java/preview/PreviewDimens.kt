package preview

/**
 * The dimensions and spacings of a widget preview, in dp, by index. An index outside the table
 * gives 0.
 */
class PreviewDimens(private val dimensions: FloatArray, private val spacingStep: Float) {
    fun dimension(index: Int): Float = dimensions.getOrElse(index) { 0f }

    /** Spacing [steps] steps wide. */
    fun spacing(steps: Int): Float = steps * spacingStep
}
