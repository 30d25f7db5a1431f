/*
 * Supplies spacing for the floating icon-only navigation bar: the floating height, the icon-only
 * inner padding and the selected side padding ids, with minimum item width and outer padding
 * resolved by item count.
 */
package app.navigation

import android.content.res.Resources
import app.res.DimenIds

class IconOnlyNavSpacing : NavigationBarDimens(0) {
    override fun getInnerPadding(): Int = iconOnlyInnerPadding

    override fun getFloatingPadding(): Int = floatingPadding

    /**
     * -1 is the no-dimension marker, which NavSpacing.dimensionOrZero turns into 0.
     */
    override fun getPadding(): Int {
        return -1
    }

    override fun getItemHeight(): Int = floatingHeight

    /**
     * Item counts of 3 or more, and also 0 or negative counts, use the over_3 width.
     */
    override fun getMinItemWidth(resources: Resources, itemCount: Int): Int =
        resources.getDimensionPixelSize(
            when (itemCount) {
                1 -> DimenIds.sesl_navigation_bar_floating_icon_only_min_width_count_1
                2 -> DimenIds.sesl_navigation_bar_floating_icon_only_min_width_count_2
                else -> DimenIds.sesl_navigation_bar_floating_icon_only_min_width_count_over_3
            }
        )

    override fun getSelectedSidePadding(): Int = selectedSidePadding

    /**
     * An itemCount of 1 or less picks the single padding, and 2 or more picks the multi padding.
     */
    override fun getOuterPadding(resources: Resources, itemCount: Int): Int =
        resources.getDimensionPixelSize(
            if (itemCount <= 1) DimenIds.sesl_bottom_navigation_small_screen_outer_padding_single else DimenIds.sesl_bottom_navigation_small_screen_outer_padding_multi
        )

    override fun isFloatingEnabled(): Boolean = true

    val floatingHeight = DimenIds.sesl_bottom_navigation_floating_height
    val iconOnlyInnerPadding =
        DimenIds.sesl_navigation_bar_floating_icon_only_mode_inner_padding_horizontal
    private val floatingPadding = DimenIds.sesl_bottom_navigation_floating_padding_horizontal
    private val selectedSidePadding =
        DimenIds.sesl_bottom_navigation_floating_icon_only_selected_side_padding
}
