package ui.compose

import preview.PreviewDimens

/**
 * The body of a label: [text] in a box [height] dp high, padded by the given start, top, end and
 * bottom, with a font [textSize] sp high.
 */
class PaddedLambda(
    private val start: Float,
    private val top: Float,
    private val end: Float,
    private val bottom: Float,
    private val height: Float,
    private val textSize: Float,
    private val text: String,
    private val dimens: PreviewDimens,
) : () -> Unit {
    override fun invoke() {
        val modifier = PreviewNodes.height(height).d(l3.q_2(start, top, end, bottom))
        PreviewNodes.box(modifier) {
            PreviewNodes.text(text, z2.l_2.a, textSize)
        }
    }
}
