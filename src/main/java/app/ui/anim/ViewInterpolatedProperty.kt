/*
 * Animation property that resizes a view from a square of startSize toward endWidth by endHeight,
 * interpolating each side separately by the same fraction.
 */
package app.ui.anim

import android.view.View
import app.util3.MiscUtils
import app.widget.util2.DisplayUtils

class ViewInterpolatedProperty(
    val startSize: Int,
    val endWidth: Int,
    val endHeight: Int
) : MiscUtils() {

    var fraction: Float = 0.0f

    override fun measureItem(obj: Any): Float {
        return fraction
    }

    /**
     * The interpolated sizes are truncated to whole pixels, and the stored fraction is what
     * measureItem reports on later reads.
     */
    override fun setValueFraction(obj: Any, fraction: Float) {
        val view = obj as View
        this.fraction = fraction
        val startFloat = startSize.toFloat()
        val targetWidth = DisplayUtils.lerp(startFloat, endWidth.toFloat(), fraction).toInt()
        val targetHeight = DisplayUtils.lerp(startFloat, endHeight.toFloat(), fraction).toInt()
        EbsSettings.applySize(view, targetWidth, targetHeight, endWidth, endHeight)
    }
}
