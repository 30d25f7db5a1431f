/*
 * Adjusts a smooth scroller by mode. In modes 0 and 1, d returns 50 or 100 divided by densityDpi.
 * Mode 2, which the carousel constructor always picks, returns 0 from b and c and null from f. All
 * other cases defer to the base class.
 */
package app.ebs.ui

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.i0_2
import com.google.android.material.carousel.CarouselLayoutManager

class EbsSmoothScroller : i0_2 {
    private val mode: Int

    constructor(context: Context, mode: Int) : super(context) {
        this.mode = mode
    }

    // Carousel Constructor
    constructor(layoutManager: CarouselLayoutManager, context: Context) : this(context, 2)

    override fun b(viewStart: View, snapPreference: Int): Int {
        return when (mode) {
            2 -> 0
            else -> super.b(viewStart, snapPreference)
        }
    }

    override fun c(viewEnd: View, snapPreference: Int): Int {
        return when (mode) {
            2 -> 0
            else -> super.c(viewEnd, snapPreference)
        }
    }

    override fun d(displayMetrics: DisplayMetrics): Float {
        return when (mode) {
            // At 400 dpi, mode 0 gives 0.125 and mode 1 gives 0.25.
            0 -> 50.0f / displayMetrics.densityDpi.toFloat()
            1 -> 100.0f / displayMetrics.densityDpi.toFloat()
            else -> super.d(displayMetrics)
        }
    }

    override fun f(targetPosition: Int): PointF? {
        return when (mode) {
            2 -> null
            else -> super.f(targetPosition)
        }
    }
}
