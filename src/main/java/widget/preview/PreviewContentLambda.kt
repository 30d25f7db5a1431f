/*
 * Wraps a content callback so that the frame layout first gets its background alpha and blur set
 * by applyBlurEffect, and only then reaches the wrapped callback.
 */
package widget.preview

import android.widget.FrameLayout

import v1.Dp

public class PreviewContentLambda(
    content: Function1<FrameLayout?, Unit?>,
    contentWidth: Float,
    shapeArray: Array<Dp?>?,
    contentHeight: Float,
) : Function1<FrameLayout?, Unit?> {
    private val content =
        content
    private val contentWidth =
        contentWidth
    private val shapeArray =
        shapeArray
    private val contentHeight =
        contentHeight
    override fun invoke(frameLayout: FrameLayout?) {
        // A null layout throws here, before content runs.
        widget.preview.WidgetPreview.applyBlurEffect(
            frameLayout!!,
            contentWidth,
            shapeArray,
            contentHeight
        )
        content.invoke(frameLayout)
    }
}
