package ui.compose

import preview.PreviewDimens
import preview.PreviewModifier
import preview.PreviewPadding

/**
 * The body of a row: [content] and then [rightContent] side by side, the row laid out by
 * [rowModifier] and padded by [padding]; the right part is [rightWidth] dp wide.
 */
class NestedContentLambda(
    private val padding: PreviewPadding,
    private val dimens: PreviewDimens,
    private val rowModifier: PreviewModifier,
    private val rightWidth: Float,
    private val content: () -> Unit,
    private val rightContent: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        PreviewNodes.row(rowModifier.toModifier(dimens).d(padding.toModifier(dimens))) {
            PreviewNodes.box(z2.l_2.a) { content() }
            PreviewNodes.box(PreviewNodes.width(rightWidth)) { rightContent() }
        }
    }
}
