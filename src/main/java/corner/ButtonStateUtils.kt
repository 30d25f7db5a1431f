package corner

import android.view.ViewGroup
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout

/** Rounded corners and side insets of a rounded layout. */
object ButtonStateUtils {
    /** Rounds the given corners of the layout (4 bottom-left, 8 bottom-right, 0 none). */
    @JvmStatic
    fun setBottomInset(corners: Int, layout: RoundedCornerLinearLayout) {
        layout.setRoundedCorners(corners)
    }

    /** Rounds the given corners and keeps the layout [margin] pixels in from both sides. */
    @JvmStatic
    fun setSideInset(corners: Int, margin: Int, layout: RoundedCornerLinearLayout) {
        layout.setRoundedCorners(corners)
        val params = layout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = margin
        params.marginEnd = margin
        layout.layoutParams = params
    }
}
