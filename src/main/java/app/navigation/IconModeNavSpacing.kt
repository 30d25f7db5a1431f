/*
 * Spacing for icon mode that resolves padding ids to pixels and applies them to a
 * BottomNavigationView. applyMinimumHeight sets the menu view's minimum height, then the
 * horizontal padding, then the bar's own minimum height. applyPadding switches to the max item
 * padding when the bar is full. Subclasses change the ids returned by the open getters, while the
 * final methods fix how those ids are used.
 */
package app.navigation

import android.content.res.Resources
import app.res.DimenIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView

open class IconModeNavSpacing : NavSpacing() {
    override fun getPadding(): Int = iconModePadding

    /**
     * Selected items use the min padding id and others the normal one. A -1 from a subclass
     * resolves to 0.
     */
    final override fun getPaddingFor(resources: Resources, isSelected: Boolean): Int =
        dimensionOrZero(resources, if (isSelected) getMinPadding() else getPadding())

    override fun getItemHeight(): Int = iconModeHeight

    open fun getMinPadding(): Int = iconModeMinPadding

    override fun getInnerPadding(): Int = iconTextPadding

    open fun getMaxItemPadding(): Int = iconTextMinPadding

    final override fun applyMinimumHeight(view: BottomNavigationView) {
        // With no menu view, nothing is changed, not even the padding.
        val menuView = view.menuView ?: return
        val dimen = dimensionOrZero(resources = menuView.resources, dimenId = getItemHeight())

        menuView.minimumHeight = dimen

        applyPadding(view)
        view.minimumHeight = dimen
    }

    // A bar showing as many items as it can hold uses the max item padding.
    final override fun applyPadding(view: BottomNavigationView) {
        // A null menu view counts as 0 visible items. Example: 5 visible items with maxItemCount 5
        // uses getMaxItemPadding, while 3 of 5 uses getInnerPadding.
        val dimen = dimensionOrZero(
            resources = view.resources,
            dimenId = if ((view.menuView?.visibleItemCount
                    ?: 0) == view.maxItemCount
            ) getMaxItemPadding() else getInnerPadding())
        // Only left and right change, and the top and bottom padding are kept.
        view.setPadding(dimen, view.paddingTop, dimen, view.paddingBottom)
    }

    val iconModeHeight = DimenIds.sesl_bottom_navigation_icon_mode_height
    val iconTextPadding = DimenIds.sesl_navigation_bar_icon_text_mode_padding_horizontal
    val iconTextMinPadding =
        DimenIds.sesl_navigation_bar_icon_text_mode_min_padding_horizontal
    val iconModePadding = DimenIds.sesl_bottom_navigation_icon_mode_padding_horizontal
    val iconModeMinPadding =
        DimenIds.sesl_bottom_navigation_icon_mode_min_padding_horizontal
}
