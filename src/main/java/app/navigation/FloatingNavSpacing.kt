/*
 * Supplies spacing for the floating icon-and-text navigation bar. It inherits how
 * IconModeNavSpacing applies padding and height, but swaps in the floating height, inner padding
 * and selection padding ids. Outer padding and minimum item width are resolved by item count.
 * Getters without parameters return dimension resource ids, while methods that take Resources
 * return resolved pixels.
 */
package app.navigation

import android.content.res.Resources
import app.res.DimenIds

class FloatingNavSpacing : IconModeNavSpacing() {
    override fun isFloatingEnabled(): Boolean = true

    override fun getItemHeight(): Int = floatingHeight

    override fun getInnerPadding(): Int = iconTextInnerPadding

    override fun getFloatingPadding(): Int = floatingPadding

    /**
     * Unlike the base class, the result depends on isSelected, and both ids are resolved to pixels
     * here.
     */
    override fun getSelectionPadding(resources: Resources, isSelected: Boolean): Int =
        dimensionOrZero(
            resources = resources,
            dimenId = if (isSelected) floatingPaddingIconTextCount5 else floatingPadding
        )

    /**
     * A value of -1 means no dimension, so the inherited final getPaddingFor yields 0 for
     * unselected items.
     */
    override fun getPadding(): Int {
        return -1
    }

    /**
     * This -1 also resolves to 0, so selected items get no padding from getPaddingFor either.
     */
    override fun getMinPadding(): Int {
        return -1
    }

    /**
     * An itemCount of 1 or less, including 0, picks the single padding, and 2 or more picks the
     * multi padding.
     */
    override fun getOuterPadding(resources: Resources, itemCount: Int): Int =
        resources.getDimensionPixelSize(
            if (itemCount <= 1) DimenIds.sesl_bottom_navigation_small_screen_outer_padding_single else DimenIds.sesl_bottom_navigation_small_screen_outer_padding_multi
        )

    /**
     * Counts of 0 or below fall to the else branch along with counts of 3 or more, so they get the
     * over_3 width.
     */
    override fun getMinItemWidth(resources: Resources, itemCount: Int): Int =
        resources.getDimensionPixelSize(
            when (itemCount) {
                1 -> DimenIds.sesl_navigation_bar_floating_icon_text_min_width_count_1
                2 -> DimenIds.sesl_navigation_bar_floating_icon_text_min_width_count_2
                else -> DimenIds.sesl_navigation_bar_floating_icon_text_min_width_count_over_3
            }
        )

    /**
     * The inherited applyPadding uses this id only when the visible item count equals
     * maxItemCount.
     */
    override fun getMaxItemPadding(): Int = iconTextInnerPaddingCount5

    override fun getSelectedSidePadding(): Int = selectedSidePadding

    val floatingHeight = DimenIds.sesl_bottom_navigation_floating_height
    val iconTextInnerPadding =
        DimenIds.sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal
    val iconTextInnerPaddingCount5 =
        DimenIds.sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal_count_5
    private val floatingPadding = DimenIds.sesl_bottom_navigation_floating_padding_horizontal
    val floatingPaddingIconTextCount5 =
        DimenIds.sesl_bottom_navigation_floating_padding_horizontal_icon_text_count_5
    private val selectedSidePadding =
        DimenIds.sesl_bottom_navigation_floating_icon_text_selected_side_padding
}
