/*
 * Applies window insets to an activity's layout, keeping its state on the shared EdgeToEdgeHelper,
 * which supplies the activity, app bar, floating toolbar and bottom space view and holds the last
 * density and inset values. The top, side and bottom insets are each applied only when their
 * cached value changed. Side space views, floating bottom layouts, the insets listener and the
 * flexible container are updated on every call, and the insets are returned unconsumed.
 */
package app.widget.util2

import android.graphics.Insets
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import app.flexiblespace.FlexibleSpaceWidth
import app.ui.widget.RoundedCornerUtils
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer
import kotlin.math.max

class EdgeToEdgeInsetsListener(private val helper: EdgeToEdgeHelper) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val tagLayoutHeight = helper.tagLayoutHeight
        val tagMinHeight = helper.tagMinHeight

        // Once the helper's onDestroy has cleared the activity, insets pass through with nothing
        // changed.
        val activity = helper.activity ?: return windowInsets

        val density = activity.resources.displayMetrics.density

        // lastDensity starts at -1, so the first call only records the density. On a later change,
        // the original heights are restored from the tags before the tags are cleared, and every
        // cached inset returns to -1 so each branch below runs again.
        if (helper.lastDensity > 0 && helper.lastDensity != density) {
            Log.d("EdgeToEdgeHelper", "Density changed, invalidating pixel-based caches.")
            helper.bottomSpaceView?.let { v ->
                (v.getTag(tagLayoutHeight) as? Int)?.let { v.layoutParams = v.layoutParams.apply { height = it } }
                (v.getTag(tagMinHeight) as? Int)?.let { v.setMinimumHeight(it) }
            }
            helper.bottomSpaceView?.setTag(tagLayoutHeight, null)
            helper.bottomSpaceView?.setTag(tagMinHeight, null)

            helper.lastTopInset = -1
            helper.lastLeftInset = -1
            helper.lastRightInset = -1
            helper.lastBottomInset = -1
        }
        helper.lastDensity = density

        // The activity must implement EdgeToEdgeHost; otherwise this cast throws
        // ClassCastException.
        val host = activity as EdgeToEdgeHost
        val edgeOffset = host.edgeOffset
        val insetTypes = host.insetTypes
        val contentView = view.findViewById<View>(android.R.id.content) ?: return windowInsets
        // Combines system bars, navigation bars and display cutout for the app bar top and the
        // start and end widths, while systemBarInsets from host.insetTypes drives the sides and
        // bottom.
        val topInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.navigationBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )

        // for APPBar layout
        val systemBarInsets: Insets = windowInsets.getInsets(insetTypes)
        if (host.isAppBarExpansionAllowed) {
            val appBarPaddingTop = topInsets.top

            val appBar = helper.appBarLayout
            if (appBar == null) {
                Log.w("EdgeToEdgeHelper", "AppBarLayout is null. Top inset will not be applied.")
            } else {
                // Zero unless the mode is 1 and the screen is wider than the max content width;
                // then calculateWidth minus the middle margin, floored at 0: 200 minus 48 gives
                // 152, 30 minus 48 gives 0.
                val previewLayoutPadding = if (activity.baseContext == null) {
                    0
                } else {
                    val temp = FlexibleSpaceWidth.getCustomizedSpaceWidth(
                        activity.baseContext
                    )
                    var horizontalPadding = 0
                    when (temp.mode) {
                        1 -> {
                            val res = activity.baseContext.resources
                            val extraMargin = res.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
                            val screenSize = FlexibleSpaceWidth.getScreenSize(
                                activity.baseContext,
                                androidx.core.graphics.Insets.of(0, 0, 0, 0)
                            )
                            val standardThreshold = res.getDimensionPixelSize(R.dimen.common_flexible_space_max_content_width)
                            val needsScaling = screenSize.widthPx > standardThreshold

                            val scaledWidth = if (needsScaling) FlexibleSpaceWidth.calculateWidth(activity.baseContext) else 0
                            horizontalPadding = max(0, scaledWidth - extraMargin)
                        }
                    }

                    horizontalPadding
                }

                // Set on every call, outside the top inset cache, so a change in flexible padding
                // alone still reaches the toolbar.
                helper.floatingToolbar?.setPadding(previewLayoutPadding, appBarPaddingTop, previewLayoutPadding, 0)

                if (appBarPaddingTop != helper.lastTopInset) {
                    helper.lastTopInset = appBarPaddingTop

                    appBar.j((appBar.j0.getDimensionPixelSize(androidx.appcompat.R.dimen.sesl_action_bar_height_with_padding) + appBar.h0).toFloat() + appBarPaddingTop, true)
                    if (appBar.f0 != appBarPaddingTop) {
                        Log.d("AppBarLayout", "seslSetProportionExtraHeight=$appBarPaddingTop")
                        appBar.f0 = appBarPaddingTop
                        appBar.q()
                        if (appBar.m0.a == 2) {
                            appBar.u = 2
                        }
                        appBar.requestLayout()
                    }
                    helper.floatingToolbar?.let {
                        // update insets apis
                        it.setWindowBottomInset(topInsets.bottom)
                    }
                }
            }
        }

        // Left and right are cached together; a change in either sets both the content padding and
        // this view's margins, e.g. right 132 gives right padding and right margin of 132.
        if (systemBarInsets.left != helper.lastLeftInset || systemBarInsets.right != helper.lastRightInset) {
            helper.lastLeftInset = systemBarInsets.left
            helper.lastRightInset = systemBarInsets.right

            contentView.setPadding(systemBarInsets.left, 0, systemBarInsets.right, 0)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = systemBarInsets.left
                it.rightMargin = systemBarInsets.right
                view.layoutParams = it
            }
        }

        // Handle bottom inset with caching
        if (systemBarInsets.bottom != helper.lastBottomInset) {
            helper.lastBottomInset = systemBarInsets.bottom

            // Looked up under the content view once and then kept on the helper.
            var spaceView = helper.bottomSpaceView ?: contentView.findViewById<View>(R.id.bottom_vacant_space).also {
                helper.bottomSpaceView = it
            }

            spaceView?.let { view ->
                val lp = view.layoutParams
                // A fixed height of 0 or more is grown directly; MATCH_PARENT and WRAP_CONTENT are
                // negative, so the minimum height grows instead.
                if (lp.height >= 0) {
                    // The first height seen is saved in a tag so the inset adds to the original
                    // instead of stacking: 40 with bottom 63 gives 103, and a later bottom of 0
                    // gives 40.
                    val originalHeight = view.getTag(tagLayoutHeight) as? Int ?: lp.height.also {
                        view.setTag(tagLayoutHeight, it)
                    }
                    val newHeight = originalHeight + systemBarInsets.bottom
                    if (lp.height != newHeight) {
                        lp.height = newHeight
                        view.layoutParams = lp
                    }
                } else {
                    val originalMinHeight = view.getTag(tagMinHeight) as? Int ?: view.minimumHeight.also {
                        view.setTag(tagMinHeight, it)
                    }
                    val newMinHeight = originalMinHeight + systemBarInsets.bottom
                    if (view.minimumHeight != newMinHeight) {
                        view.setMinimumHeight(newMinHeight)
                    }
                }
            } ?: run {
                // With no view found the cache stays null, so the lookup repeats the next time the
                // bottom inset changes.
                helper.bottomSpaceView = null
            }
        }

        // update insets apis
        contentView.rootView?.let { root ->
            (root.findViewById<View>(R.id.floating_container_button) as? FloatingBottomLayout)?.
                setWindowBottomInset(systemBarInsets.bottom)
            (root.findViewById<View>(R.id.floating_container_search) as? FloatingBottomLayout)?.
                setWindowBottomInset(systemBarInsets.bottom)
        }

        // In RTL locales left and right swap, e.g. left 0 and right 80 give start 80 and end 0.
        val insets: Insets = topInsets
        val androidInsets =
            if (RoundedCornerUtils.isRtlLocale()) Pair(
                insets.right,
                insets.left
            ) else Pair(
                insets.left,
                insets.right
            )

        val start = androidInsets.first
        val end = androidInsets.second

        // Set side space views
        val parentView = view as ViewGroup
        // Each space view is added to parentView only when it is not already its child; its width
        // is refreshed on every call.
        EdgeToEdgeHelper.Companion.addSpaceView(parentView, helper.startSpace, Gravity.START, start, edgeOffset)
        EdgeToEdgeHelper.Companion.addSpaceView(parentView, helper.endSpace, Gravity.END, end, edgeOffset)

        // for Center ColumnLayout
        activity.let { activity ->
            helper.insetsListener?.onInsetsReceived(systemBarInsets)

            // The container is updated only when the view found is a FlexibleSpaceContainer.
            val dcFlexibleContainer =
                activity.findViewById<View>(R.id.dc_app_compat_flexible)
                    ?.let { it as? FlexibleSpaceContainer }
            dcFlexibleContainer?.let {
                it.insets = systemBarInsets
                it.applyInsets()
            }
        }

        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets
    }
}
