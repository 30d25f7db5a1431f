/*
 * Caps the width of a floating bottom search view by the available width in dp, using one set of
 * breakpoints when isSeslAtLeast180000 is false and another when it is true.
 */
package com.samsung.android.sm.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.samsung.android.lool.R

import app.glance2.GlanceHelper

import kotlin.math.min

class SearchViewContainer(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val padding =
                this.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom) * 2
        // Starts from the full incoming width; the branches below only replace it.
        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val density = resources.displayMetrics.density
        // Breakpoints below are compared in dp
        val dpWidth = (MeasureSpec.getSize(widthMeasureSpec) / density).toInt()
        if (!GlanceHelper.isSeslAtLeast180000()) {
            val dpHeight = (MeasureSpec.getSize(heightMeasureSpec) / density).toInt()
            // For example, a 1080 px width at density 3 gives dpWidth 360, so maxWidth becomes
            // (360 - 20) * 3 = 1020 px.
            if (dpWidth < 600)
                maxWidth = ((dpWidth - 20) * density).toInt()
            else if (dpWidth < 960) {
                // From 600 to 959 dp, 86 percent of the width is used only when the height exceeds
                // 411 dp; otherwise the full width stays.
                if (dpHeight > 411) maxWidth = maxWidth * 86 / 100
            } else
                maxWidth =
                        resources.getDimensionPixelSize(R.dimen.floating_bottom_search_max_width_large)
        } else {
            if (dpWidth < 420)
                // Narrow widths keep 20 dp off the width and never exceed 340 dp; 360 dp at
                // density 3 again yields 1020 px.
                maxWidth = (min(dpWidth - 20, 340) * density).toInt()
            else if (dpWidth < 760)
                maxWidth = resources.getDimensionPixelSize(R.dimen.floating_bottom_search_max_width_medium)
            else
                maxWidth = min(
                        maxWidth / 2,
                        resources.getDimensionPixelSize(R.dimen.floating_bottom_search_max_width_large)
                )
        }
        // The doubled bottom padding is added on top of the cap, and AT_MOST lets the child
        // measure narrower.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                        maxWidth + padding,
                        MeasureSpec.AT_MOST
                ), heightMeasureSpec
        )
    }
}
