package widget

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import controllers.BottomLayoutController
import widgetdata.WidgetData
import widgetdata.WidgetModel
import widgetutils.WidgetUtils

/** Two-argument callback whose behaviour is chosen by the constructor that created it. */
class WidgetLambda private constructor(
    val kind: Int,
    val source: Any,
    val target: Any,
) : (Any?, Any?) -> Any {

    /** Renders the themed widget frame unless the composer can skip it. */
    constructor(b: WidgetModel, c: WidgetData) : this(0, b, c)

    /** Renders the themed widget frame again with updated changed flags. */
    constructor(b: WidgetModel, c: WidgetData, @Suppress("UNUSED_PARAMETER") i: Int) : this(1, b, c)

    /** Collects visible views whose on-screen position differs from the previous one. */
    constructor(
        @Suppress("UNUSED_PARAMETER") t: BottomLayoutController,
        b: ArrayList<View>,
        c: LinkedHashMap<View, Rect>
    ) : this(2, b, c)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any {
        when (kind) {
            0 -> {
                val composer = o as v_2
                val changed = o1 as Int
                // Only the two low bits of changed matter here. The second argument is false only
                // when they equal exactly 2, so changed 6 gives false and 5 gives true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    WidgetUtils.ThemedWidgetFrame(source as WidgetModel, target as WidgetData, composer, 0)
                } else {
                    composer.R()
                }
            }
            1 -> {
                val composer = o as v_2
                o1 as Int
                // This path ignores the value of changed and always renders. The cast above still
                // throws if the second argument is not an Int.
                WidgetUtils.ThemedWidgetFrame(source as WidgetModel, target as WidgetData, composer, m_2.v(1))
            }
            else -> collectMovedView(source as ArrayList<View>, target as LinkedHashMap<View, Rect>, o as View, o1 as Rect)
        }
        // Every kind returns Unit, whatever it did.
        return Unit
    }

    companion object {
        private fun collectMovedView(
            views: ArrayList<View>,
            rects: LinkedHashMap<View, Rect>,
            view: View,
            prePos: Rect
        ) {
            if (BottomLayoutController.isVisible(view)) {
                val rect = Rect()
                // A view is recorded only when part of it is on screen and its rect differs from
                // prePos by coordinates. Each view gets a fresh Rect, so stored entries share no
                // instance.
                if (view.getGlobalVisibleRect(rect) && prePos != rect) {
                    views.add(view)
                    rects[view] = rect
                }
            }
        }
    }
}
