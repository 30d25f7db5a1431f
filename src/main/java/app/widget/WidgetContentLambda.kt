/*
 * Acts as a two-argument function object whose constructor picks one of three modes. Modes 0 and 1
 * draw progress from AnimationProgressData and WidgetProgressStyle through
 * IntRanges.renderProgress with the given composer. Mode 2 is used per view with a previous
 * rectangle. It collects views whose visible on-screen bounds have changed into the shared list
 * and map passed at construction.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import app.monitor.IntRanges
import oneui.floatingtoolbar.FloatingBottomController
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle

class WidgetContentLambda : (Any?, Any?) -> Any? {
    /**
     * 0, 1 or 2 depending on the constructor. The casts in invoke rely on first and second
     * matching that mode.
     */
    val id: Int
    val first: Any?
    val second: Any?

    constructor(animationProgressData: AnimationProgressData, widgetProgressStyle: WidgetProgressStyle) {
        this.id = 0
        this.first = animationProgressData
        this.second = widgetProgressStyle
    }

    constructor(animationProgressData: AnimationProgressData, widgetProgressStyle: WidgetProgressStyle, n: Int) {
        this.id = 1
        this.first = animationProgressData
        this.second = widgetProgressStyle
    }

    /**
     * In this mode the list and map are shared with the caller, which reads the results after the
     * calls.
     */
    constructor(floatingBottomController: FloatingBottomController, list: ArrayList<View>, linkedHashMap: LinkedHashMap<View, Rect>) {
        this.id = 2
        this.first = list
        this.second = linkedHashMap
    }

    override fun invoke(o: Any?, o2: Any?): Any? {
        when (this.id) {
            0 -> {
                val composer = o as androidx.compose.runtime.v_2
                val intValue = o2 as Int
                // The bit tests pass intValue and 1, and whether the low two bits differ from 2.
                // An input of 2 gives (0, false); 3 gives (1, true).
                if (composer.N(intValue and 1, (intValue and 3) != 2)) {
                    IntRanges.renderProgress(this.first as AnimationProgressData, this.second as WidgetProgressStyle, composer, 0)
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                // Mode 1 ignores the second argument.
                val composer = o as androidx.compose.runtime.v_2
                IntRanges.renderProgress(
                    this.first as AnimationProgressData, this.second as WidgetProgressStyle, composer,
                    androidx.compose.runtime.m_2.v(1)
                )
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val views = this.first as ArrayList<View>
                @Suppress("UNCHECKED_CAST")
                val positions = this.second as LinkedHashMap<View, Rect>
                val obj = o as View
                val rect = o2 as Rect
                // A view is recorded only when it is visible, some part of it is on screen so
                // getGlobalVisibleRect returns true, and the new rectangle differs from the one
                // passed in.
                if (FloatingBottomController.isViewVisible(obj)) {
                    val rect2 = Rect()
                    if (obj.getGlobalVisibleRect(rect2) && rect != rect2) {
                        // Calling again for the same view appends it to the list again, while the
                        // map keeps one entry per view with the latest rectangle, in
                        // first-insertion order.
                        views.add(obj)
                        positions.put(obj, rect2)
                    }
                }
                return Unit
            }
        }
    }
}
