/*
 * Base spacing policy for a BottomNavigationView. Subclasses return dimension resource ids, with
 * -1 meaning none, and the shared methods resolve those ids to pixels through dimensionOrZero.
 * They then apply the results as horizontal padding and minimum heights. The defaults describe a
 * non-floating bar with no outer padding and no minimum item width.
 */
package app.navigation

import android.content.res.Resources
import com.google.android.material.bottomnavigation.BottomNavigationView

abstract class NavSpacing {
    abstract fun getInnerPadding(): Int

    abstract fun getItemHeight(): Int

    open fun getMinItemWidth(resources: Resources, itemCount: Int): Int = 0

    open fun getPadding(): Int = -1

    /**
     * With the default padding id of -1, this returns 0.
     */
    open fun getPaddingFor(resources: Resources, isSelected: Boolean): Int =
        dimensionOrZero(resources, getPadding())

    /**
     * isSelected is ignored here, and only overrides may use it.
     */
    open fun getSelectionPadding(resources: Resources, isSelected: Boolean): Int =
        dimensionOrZero(resources, getFloatingPadding())

    open fun getFloatingPadding(): Int = -1

    open fun getSelectedSidePadding(): Int = -1

    open fun getOuterPadding(resources: Resources, itemCount: Int): Int = 0

    open fun isFloatingEnabled(): Boolean = false

    open fun applyPadding(view: BottomNavigationView) {
        val dimen = dimensionOrZero(resources = view.resources, dimenId = getInnerPadding())
        view.setPadding(dimen, view.paddingTop, dimen, view.paddingBottom)
    }

    /**
     * The order is the menu view height, then padding, then the bar's height. Without a menu view,
     * none of these are set.
     */
    open fun applyMinimumHeight(view: BottomNavigationView) {
        val menuView = view.menuView ?: return
        val dimen = dimensionOrZero(resources = menuView.resources, dimenId = getItemHeight())
        menuView.minimumHeight = dimen

        applyPadding(view)
        view.minimumHeight = dimen
    }

    companion object {
        /** Resolves a dimension resource id, where -1 stands for no dimension. */
        fun dimensionOrZero(resources: Resources, dimenId: Int): Int =
            if (dimenId == -1) 0 else resources.getDimensionPixelSize(dimenId)
    }
}
