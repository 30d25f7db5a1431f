/*
 * Supplies insets, target views and show and hide behaviour for the floating toolbar while the
 * select-mode action bar is shown. The mode passed in by SelectModeCallback picks the layout: 0
 * for the search view and any other value for the select-all view. Only FloatingViewType ordinals
 * 0 and 2 get non-empty insets; every other type gets an empty Rect. The show and hide methods
 * toggle the same host views that onCreateActionMode sets up.
 */
package app.selection

import android.graphics.Rect
import android.view.View
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import oneui.floatingtoolbar.FloatingToolbarPositioner
import oneui.floatingtoolbar.FloatingViewType

class SelectModeFloatingCallback(
    val host: SelectListBaseActivity,
    floatingToolbarLayout: FloatingToolbarLayout,
    val mode: Int
) : FloatingToolbarPositioner(floatingToolbarLayout) {

    override fun getInsetRect(type: FloatingViewType) =
        when (mode) {
            0 -> {
                when (type.ordinal) {
                    0 -> super.getInsetRect(type)
                    2 -> super.getInsetRect(type)
                    else -> Rect()
                }
            }
            else -> {
                // Top and bottom share one padding value that depends on orientation; for example,
                // start 16, end 8 and top/bottom 12 give Rect(16, 12, 8, 12).
                val paddingTopBottom = if (host.isPortrait) {
                    host.activityContext.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_top_bottom)
                } else {
                    host.activityContext.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_top_bottom_landscape)
                }
                val paddingStart = host.activityContext.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start)
                val paddingEnd = host.activityContext.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_end)

                when (type.ordinal) {
                    0 -> Rect(paddingStart, paddingTopBottom, paddingEnd, paddingTopBottom)
                    2 -> super.getInsetRect(type)
                    else -> Rect()
                }
            }
        }

    override fun getViewForType(type: FloatingViewType) =
        when (mode) {
            0 -> {
                when (type.ordinal) {
                    // The first child of the inflated search custom view is the floating target
                    // for ordinal 0.
                    0 -> host.container.getChildAt(0)
                    2 -> super.getViewForType(type)
                    else -> null
                }
            }
            else -> super.getViewForType(type)
        }

    /**
     * Uses the same visibility as onCreateActionMode sets for app bar states other than 4 and 6;
     * the views are those stored for this mode and must not have been nulled yet.
     */
    override fun showSelection() {
        when (mode) {
            0 -> {
                host.titleView!!.visibility = View.VISIBLE
            }
            else -> {
                host.actionTextView!!.visibility = View.VISIBLE
                host.titleView!!.visibility = View.VISIBLE
                host.subtitleView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Mirrors the state 4 or 6 branch of onCreateActionMode for the matching mode.
     */
    override fun hideSelection() {
        when (mode) {
            0 -> {
                host.titleView!!.visibility = View.GONE
            }
            else -> {
                host.actionTextView!!.visibility = View.GONE
                host.titleView!!.visibility = View.GONE
                host.subtitleView!!.visibility = View.VISIBLE
            }
        }
    }
}
