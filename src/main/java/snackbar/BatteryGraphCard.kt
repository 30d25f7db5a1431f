package snackbar

import android.view.ViewTreeObserver
import android.widget.Button
import com.samsung.android.lool.R
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity

/**
 * A layout listener whose work is set by [kind]. Kind 2 gives the about page's buttons one common
 * width after the first layout pass, then removes itself.
 */
class BatteryGraphCard(@JvmField val kind: Int, @JvmField val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            2 -> {
                val activity = target as AboutActivity
                val contentView = activity.contentView ?: return
                var width = contentView.width
                // In a split screen the content is shared by two panes, so the ratios apply to one
                // pane's width.
                if (activity.isActivityEmbedded()) {
                    width /= 2
                }
                val defaultWidth = activity.resources.getFraction(
                    R.fraction.winset_about_page_button_default_width_ratio, width, 1).toInt()
                val maxWidth = activity.resources.getFraction(
                    R.fraction.winset_about_page_button_max_width_ratio, width, 1).toInt()
                val buttons = ArrayList<Button>()
                buttons.add(activity.updateButton)
                buttons.add(activity.openSourceButton)
                if (activity.isSecurityAvailable()) {
                    buttons.add(activity.securityUpdateButton)
                }
                // Every button takes the widest measured width, at least the default and at most
                // the maximum.
                var largest = defaultWidth
                for (button in buttons) {
                    largest = maxOf(largest, button.measuredWidth)
                }
                val newWidth = minOf(largest, maxWidth)
                for (button in buttons) {
                    button.width = newWidth
                }
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
