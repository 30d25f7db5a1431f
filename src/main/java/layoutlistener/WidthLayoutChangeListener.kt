package layoutlistener

import android.view.View

/**
 * Waits for [view]'s first layout with a width: then stops listening and hands the width to [consumer].
 */
class WidthLayoutChangeListener(
    private val view: View,
    private val consumer: (Int) -> Unit,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val width = view.width
        if (width > 0) {
            view.removeOnLayoutChangeListener(this)
            consumer(width)
        }
    }
}
