package app.widget.preview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.v_2
import androidx.compose.ui.unit.Dp

/**
 * The widget preview of the glance settings screen: a frame drawn with the widget's background at
 * [opacity] (0 to 1) and corners of [cornerRadii] (one radius for all corners, or top-left,
 * top-right, bottom-right and bottom-left), shrunk by [scale], and filled by [content] with the
 * widget's figures. [context] carries the preview's day or night configuration; [size] gives the
 * widget size flag the preview is drawn for, which the frame keeps as its tag.
 */
@Composable
fun WidgetPreview(
    context: Context,
    scale: Float,
    opacity: Float,
    isWallpaperBlurSupported: Boolean,
    cornerRadii: Array<Dp>,
    size: () -> Int,
    content: (Any) -> Any,
) {
    val composer = v_2.current() ?: throw IllegalStateException("WidgetPreview outside of a composition")
    composer.V()
    composer.k {
        FrameLayout(context).apply {
            scaleX = scale
            scaleY = scale
            tag = size()
            val density = context.resources.displayMetrics.density
            val radii = FloatArray(8) { i ->
                val corner = if (cornerRadii.size >= 4) cornerRadii[i / 2] else cornerRadii.firstOrNull()
                (corner?.value ?: 0f) * density
            }
            val backgroundColor = TypedValue().let {
                if (context.theme.resolveAttribute(android.R.attr.colorBackground, it, true)) it.data else 0xFFFFFFFF.toInt()
            }
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                setCornerRadii(radii)
                alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
            }
            clipToOutline = true
            content(this)
        }
    }
    composer.q(true)
}
