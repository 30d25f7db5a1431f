package app.selectlist

import android.graphics.Rect
import android.view.View
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import oneui.floatingtoolbar.FloatingToolbarPositioner
import oneui.floatingtoolbar.FloatingViewType

/**
 * Places the select list's action mode views in the floating toolbar. Mode 0 serves the search
 * action bar and any other value the checkable one, as chosen in SelectActionModeCallback.
 */
class BatteryGraphCard(
    val activity: SelectListActivity,
    floatingToolbarLayout: FloatingToolbarLayout,
    val mode: Int
) : FloatingToolbarPositioner(floatingToolbarLayout) {

    override fun getInsetRect(type: FloatingViewType) =
        when (mode) {
            0 -> when (type.ordinal) {
                0, 2 -> super.getInsetRect(type)
                else -> Rect()
            }
            else -> {
                val res = activity.activityRef.resources
                val paddingTopBottom = if (activity.isPortrait) {
                    res.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_top_bottom)
                } else {
                    res.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_top_bottom_landscape)
                }
                val paddingStart = res.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start)
                val paddingEnd = res.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_end)
                when (type.ordinal) {
                    0 -> Rect(paddingStart, paddingTopBottom, paddingEnd, paddingTopBottom)
                    2 -> super.getInsetRect(type)
                    else -> Rect()
                }
            }
        }

    override fun getViewForType(type: FloatingViewType) =
        when (mode) {
            0 -> when (type.ordinal) {
                0 -> activity.contentContainer.getChildAt(0)
                2 -> super.getViewForType(type)
                else -> null
            }
            else -> super.getViewForType(type)
        }

    override fun showSelection() {
        when (mode) {
            0 -> activity.searchTitleView.visibility = View.VISIBLE
            else -> {
                activity.subTitleView.visibility = View.VISIBLE
                activity.searchTitleView.visibility = View.VISIBLE
                activity.normalTitleView.visibility = View.GONE
            }
        }
    }

    override fun hideSelection() {
        when (mode) {
            0 -> activity.searchTitleView.visibility = View.GONE
            else -> {
                activity.subTitleView.visibility = View.GONE
                activity.searchTitleView.visibility = View.GONE
                activity.normalTitleView.visibility = View.VISIBLE
            }
        }
    }
}
