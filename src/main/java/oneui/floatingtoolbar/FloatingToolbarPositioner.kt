/*
 * Supplies inset rectangles and host views for three toolbar slots (navigation, custom view,
 * action menu) of a FloatingToolbarLayout, overriding MultiDelegate hooks. Both getInsetRect and
 * getViewForType find views through getNavButtonView and getActionMenuView, which choose the
 * toolbar source by layout.t0. Padding values are cached in pixels when the object is built and
 * are reloaded only when the screen density changes.
 */
package oneui.floatingtoolbar

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.g0_2
import app.res.DimenIds
import app.restrict.MultiDelegate
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import toolbar.ViewType

/**
 * Wraps one layout and reads every dimension through that layout's context, so the pixel values
 * follow that context's resources.
 */
open class FloatingToolbarPositioner(private val layout: FloatingToolbarLayout) : MultiDelegate(26, null) {
    private val context: Context = layout.context
    /**
     * These paddings are vars so that onConfigurationChanged can replace them. All inset math
     * below reads them from here instead of querying resources on each call.
     */
    private var menuStartPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_start_padding_inset)
    init {
        context.resources
            .getDimensionPixelSize(DimenIds.sesl_projection_bg_text_menu_start_padding_inset)
    }
    private var oneIconMenuStartPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_one_icon_menu_start_padding_inset)
    private var menuEndPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_end_padding_inset)
    init {
        context.resources
            .getDimensionPixelSize(DimenIds.sesl_projection_bg_text_menu_end_padding_inset)
    }
    private var moreIconStartPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_more_icon_start_padding_inset)
    private var moreIconEndPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_more_icon_end_padding_inset)
    private var navUpStartPadding: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_navup_start_padding)
    private var toolbarComponentHeight: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_toolbar_component_height)
    private var singleCustomIconItemDelta: Int = context.resources
        .getDimensionPixelSize(DimenIds.sesl_projection_bg_single_custom_menu_icon_item_delta)
    /**
     * Snapshot whose densityDpi decides whether a later configuration change needs the dimensions
     * reloaded.
     */
    private var configuration: Configuration = context.resources.configuration

    /**
     * When layout.t0 is true the close button from FloatingToolbarLayout.s(layout) is used, but
     * only while it is VISIBLE and attached to a parent. Otherwise the toolbar's navigation button
     * is used if it is attached, whatever its visibility. In any other case the result is null.
     */
    fun getNavButtonView(): View? {
        return if (layout.t0) {
            val view = FloatingToolbarLayout.s(layout)?.seslGetCloseButton()
            if (view?.visibility == View.VISIBLE && view.parent != null) view else null
        } else {
            val view = layout.toolbar?.navButtonView
            if (view?.parent != null) view else null
        }
    }

    /**
     * Reads the menu from the same source that layout.t0 selects. A menu with no children counts
     * as absent, so callers get null and fall back to an empty Rect.
     */
    fun getActionMenuView(): ActionMenuView? {
        val menuView = if (layout.t0) {
            FloatingToolbarLayout.s(layout)?.seslGetMenuView()
        } else {
            layout.toolbar?.seslGetMenuView()
        }
        return menuView?.takeIf { it.childCount != 0 }
    }

    // Ordinal 0: navigation button, 1: custom view, 2: action menu.
    override fun getInsetRect(type: ViewType): Rect {
        // Rect fields are used as insets: left is the start, right is the end, and top and bottom
        // hold the same vertical value. A slot with no view gets an all-zero Rect.
        return when (type.ordinal) {
            0 -> {
                // The vertical inset centres the component height inside the view. For example, a
                // height of 56 with a component height of 40 gives 8 on top and bottom. Integer
                // division drops an odd leftover pixel, and the value is negative if the view is
                // shorter than the component.
                getNavButtonView()?.let { view ->
                    val padding = (view.height - toolbarComponentHeight) / 2
                    Rect(navUpStartPadding, padding, 0, padding)
                } ?: Rect()
            }
            // The custom view slot never gets insets.
            1 -> Rect()
            2 -> {
                val menuView = getActionMenuView()
                if (menuView != null) {
                    val rect = if (menuView.childCount > 0) {
                        // Only ActionMenuItemView children can report a visible text button. Any
                        // other first or last child counts as an icon.
                        val childAt = menuView.getChildAt(0)
                        val firstItem = if (childAt is ActionMenuItemView) childAt else null
                        val lastChild = menuView.getChildAt(menuView.childCount - 1)
                        val lastItem = if (lastChild is ActionMenuItemView) lastChild else null
                        val isStartItemText = firstItem?.seslIsTextButtonVisible() ?: false
                        val isEndItemText = lastItem?.seslIsTextButtonVisible() ?: false
                        val vertPadding = (menuView.height - toolbarComponentHeight) / 2
                        // The first matching case wins. A lone child with the overflow button uses
                        // the more-icon padding. A lone child without text uses the one-icon
                        // padding. Every other case uses menuStartPadding.
                        val padStart = when {
                            menuView.childCount == 1 && menuView.seslIsShowOverflowButton() -> moreIconStartPadding
                            menuView.childCount == 1 && !isStartItemText -> oneIconMenuStartPadding
                            isStartItemText -> menuStartPadding
                            else -> menuStartPadding
                        }
                        // The overflow button decides the end padding whatever the child count.
                        val padEnd = when {
                            menuView.seslIsShowOverflowButton() -> moreIconEndPadding
                            isEndItemText -> menuEndPadding
                            else -> menuEndPadding
                        }
                        // The delta is added to both start and end only for a single square
                        // non-ActionMenuItemView child with no overflow. For example, a child 40
                        // wide with a component height of 40 widens both sides by
                        // singleCustomIconItemDelta.
                        val additionalPadding = if (menuView.childCount == 1 && !menuView.seslIsShowOverflowButton() && menuView.getChildAt(0).width == toolbarComponentHeight && menuView.getChildAt(0) !is ActionMenuItemView) singleCustomIconItemDelta else 0
                        Rect(padStart + additionalPadding, vertPadding, padEnd + additionalPadding, vertPadding)
                    } else {
                        null
                    }
                    rect ?: Rect()
                } else {
                    Rect()
                }
            }
            else -> throw g0_2(0)
        }
    }

    /**
     * Slot 0 falls back to the custom view when there is no navigation button. Slot 1 therefore
     * returns the custom view only when a navigation button already fills slot 0, so the same view
     * is never reported for both slots.
     */
    override fun getViewForType(type: ViewType): View? {
        val navButtonView = getNavButtonView()
        val customView = if (layout.t0) {
            FloatingToolbarLayout.s(layout)?.seslGetCustomView()
        } else {
            layout.toolbar?.seslGetCustomView()
        }
        val actionMenuView = getActionMenuView()
        return when (type.ordinal) {
            0 -> navButtonView ?: customView
            1 -> if (navButtonView != null && customView != null) customView else null
            2 -> actionMenuView
            else -> null
        }
    }

    /**
     * A null config or an unchanged densityDpi keeps the cached pixels. The snapshot is replaced
     * after reloading, so the next call compares against the new density.
     */
    override fun onConfigurationChanged(config: Configuration?) {
        if (config == null || configuration.densityDpi == config.densityDpi) {
            return
        }
        this.menuStartPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_start_padding_inset)
        this.oneIconMenuStartPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_one_icon_menu_start_padding_inset)
        context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_text_menu_start_padding_inset)
        this.menuEndPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_end_padding_inset)
        context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_text_menu_end_padding_inset)
        this.moreIconStartPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_more_icon_start_padding_inset)
        this.moreIconEndPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_menu_more_icon_end_padding_inset)
        this.navUpStartPadding = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_navup_start_padding)
        this.toolbarComponentHeight = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_toolbar_component_height)
        this.singleCustomIconItemDelta = context.resources.getDimensionPixelSize(DimenIds.sesl_projection_bg_single_custom_menu_icon_item_delta)
        this.configuration = config
    }
}
