/*
 * Gives any view it is attached to a fixed rounded-rectangle outline from the constructor's width,
 * height and radius, ignoring the view's actual size.
 */
package app.ui.anim

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(
    val width: Int,
    val height: Int,
    val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, width, height, radius)
    }
}
