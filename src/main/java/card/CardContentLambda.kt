package card

import preview.PreviewDimens
import preview.PreviewModifier
import preview.PreviewPadding
import ui.compose.PreviewNodes

/**
 * The body of a card: [topContent] padded by [padding], then [rightContent] in a part [width] dp
 * wide with [endPadding] dp after it, in a row laid out by [layoutModifier] (the card's modifier,
 * or the wrapper that CommonUtils puts around it); [extraContent] follows when given.
 */
class CardContentLambda(
    private val endPadding: Float,
    private val width: Float,
    private val topContent: () -> Unit,
    private val rightContent: () -> Unit,
    private val dimens: PreviewDimens,
    private val cardModifier: PreviewModifier,
    private val layoutModifier: Any,
    private val padding: PreviewPadding,
    private val extraContent: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val rowModifier = (layoutModifier as? PreviewModifier ?: cardModifier).toModifier(dimens)
        PreviewNodes.row(rowModifier) {
            PreviewNodes.box(padding.toModifier(dimens)) { topContent() }
            PreviewNodes.box(PreviewNodes.width(width).d(l3.q_2(0f, 0f, endPadding, 0f))) { rightContent() }
        }
        extraContent?.invoke()
    }
}
