package tabitem

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The view of one tab: its icon and label side by side; the content is the part its children fill. */
open class TabItemView(context: Context) : LinearLayout(context) {

    /** The width from the left edge of the first shown child to the right edge of the last. */
    fun getContentWidth(): Int {
        var left = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            left = minOf(left, child.left)
            right = maxOf(right, child.right)
        }
        return if (right > left) right - left else 0
    }

    /** The height from the top edge of the highest shown child to the bottom edge of the lowest. */
    fun getContentHeight(): Int {
        var top = Int.MAX_VALUE
        var bottom = Int.MIN_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            top = minOf(top, child.top)
            bottom = maxOf(bottom, child.bottom)
        }
        return if (bottom > top) bottom - top else 0
    }
}
