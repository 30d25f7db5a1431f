// Stand-in for Compose foundation Box, fillMaxWidth and height: a box is a FrameLayout in the composed view tree,
// sized by its modifier, with its children placed by its content alignment.
package androidx.compose.foundation.layout

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.v_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedElement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class FillMaxWidthElement : Modifier.Element

class HeightElement(val height: Dp) : Modifier.Element

fun Modifier.fillMaxWidth(): Modifier = this then FillMaxWidthElement()

fun Modifier.height(height: Dp): Modifier = this then HeightElement(height)

/** The view a Box becomes. */
@SuppressLint("ViewConstructor")
class BoxLayout(context: Context, val modifier: Modifier, val contentAlignment: Alignment) : FrameLayout(context) {
    init {
        for (element in modifier.elements) {
            if (element is OnGloballyPositionedElement) {
                addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    element.onGloballyPositioned(object : LayoutCoordinates {
                        override val size = IntSize(v.width, v.height)
                    })
                }
            }
        }
    }

    /** Layout parameters for this box inside [parent], from the modifier and the parent's alignment. */
    fun layoutParamsIn(parent: View): FrameLayout.LayoutParams {
        var width = FrameLayout.LayoutParams.WRAP_CONTENT
        var height = FrameLayout.LayoutParams.WRAP_CONTENT
        val density = resources.displayMetrics.density
        for (element in modifier.elements) {
            when (element) {
                is FillMaxWidthElement -> width = FrameLayout.LayoutParams.MATCH_PARENT
                is HeightElement -> height = (element.height.value * density + 0.5f).toInt()
            }
        }
        val gravity = (parent as? BoxLayout)?.contentAlignment?.gravity() ?: -1
        return FrameLayout.LayoutParams(width, height, gravity)
    }
}

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit
) {
    val composer = v_2.current() ?: throw IllegalStateException("Box outside of a composition")
    val context = (composer.a.j() as View).context
    composer.V()
    composer.k { BoxLayout(context, modifier, contentAlignment) }
    content()
    composer.q(true)
}
