/*
 * Sets a view to a square: the animated value is truncated, so 48.7 gives 48 for both sides, and
 * measureItem always reports 0.
 */
package app.ui.anim

import android.view.View
import app.util3.MiscUtils

class ViewSizeProperty(
    val width: Int,
    val height: Int
) : MiscUtils() {

    override fun measureItem(obj: Any): Float {
        return 0.0f
    }

    override fun setValueFraction(obj: Any, i: Float) {
        val view = obj as View
        val intValue = i.toInt()
        EbsSettings.applySize(view, intValue, intValue, width, height)
    }
}
