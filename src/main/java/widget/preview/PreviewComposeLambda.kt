/*
 * Holds the arguments of one renderPreview call so that the call can be repeated later with a new
 * composer. renderPreview creates it and stores it on the composer's returned scope.
 */
package widget.preview

import android.content.Context
import android.widget.FrameLayout

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.x_2

import v1.Dp

public class PreviewComposeLambda(
    context: Context,
    width: Float,
    height: Float,
    shapeArray: Array<Dp?>,
    state: x_2?,
    onChange: Function1<FrameLayout?, Unit?>,
    changedFlags: Int,
) : Function2<v_2, Int, Unit> {
    private val context =
        context
    private val width =
        width
    private val height =
        height
    private val shapeArray =
        shapeArray
    private val state =
        state
    private val onChange =
        onChange
    override fun invoke(composer: v_2, changed: Int) {
        // The fields go back in the positions renderPreview received them. The incoming changed
        // value is ignored, and m_2.v(3073) is passed instead. The changedFlags constructor
        // argument is never stored.
        widget.preview.WidgetPreview.renderPreview(
            context,
            width,
            height,
            shapeArray,
            state,
            onChange,
            composer,
            m_2.v(3073)
        )
    }
}
