/*
 * Runs the toolbar action mode of SelectListActivity, and builds its custom title view from one of
 * two layouts depending on whether the activity is in search mode. onCreateActionMode inflates
 * that view, stores its child views in the activity's fields, hides the regular toolbar and sets
 * up the action menu. onDestroyActionMode nulls the same fields and shows the toolbar again. While
 * the activity still reports action mode running, it also posts a task that re-applies the current
 * mode. Menu clicks go to the callbacks of the activity's active menu helper.
 */
package app.selectlist

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.menu.util.SharedStateHolder
import app.analytics.util.NoOpClickListener
import app.analytics.util.NonClickableDelegate

/**
 * Holds only the activity. Every view built here is written into that activity's fields, which
 * this class sets on creation and nulls on destruction.
 */
class SelectActionModeCallback(@JvmField val activity: SelectListActivity) : ActionMode.Callback {

    /**
     * Returns true only when there is an active menu helper with non-null callbacks and the item
     * is menu_done or menu_search. Any other id, or a missing helper or handler, reports the click
     * as unhandled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val menuHelper = activity.activeMenuHelper
        if (menuHelper != null) {
            val itemId = item.itemId
            if (itemId != R.id.menu_done) {
                if (itemId == R.id.menu_search) {
                    val handler: ActionCallbacks? = menuHelper.callbacks
                    if (handler != null) {
                        handler.onSearchClicked()
                        return true
                    }
                }
            } else {
                val handler: ActionCallbacks? = menuHelper.callbacks
                if (handler != null) {
                    handler.onDoneClicked()
                    return true
                }
            }
        }
        return false
    }

    /**
     * In SearchMode.SEARCH this inflates a view with just a selected-count text and a home button.
     * Otherwise it inflates one with a subtitle, a selected text, a floating title and a
     * select-all row with a checkbox. Fields for views that the chosen layout lacks are set to
     * null, so no view from an earlier action mode stays referenced.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        var floatingAware: BatteryGraphCard
        var viewsReady: Int
        val activity = this.activity
        SemLog.i("DC.SelectListAppCompatActivity", "onCreateActionMode: " + activity.getMode())
        if (activity.getMode() == SearchMode.SEARCH) {
            val group = View.inflate(
                activity.activityRef,
                R.layout.action_bar_checkable_search_custom_view,
                null
            ) as ViewGroup
            activity.contentContainer = group
            activity.subTitleView = null
            activity.searchTitleView = group.findViewById<TextView>(R.id.search_selected_text)
            activity.normalTitleView = null
            activity.selectAllLayout = null
            activity.selectAllCheckBox = null
            // The selection header's checkbox is cleared as well, since the search layout has no
            // select-all checkbox.
            activity.selectionHeader.checkBox = null
            activity.clearButton = activity.contentContainer.findViewById<ImageButton>(R.id.search_home_button)
            // The home button gets ToolbarClickListener variant 0; the normal layout's select-all
            // row gets variant 1.
            activity.clearButton.setOnClickListener(ToolbarClickListener(this, 0))
            val toolbarLayout = activity.floatingToolbar
            if (toolbarLayout != null) {
                toolbarLayout.u(R.id.search_selected_text)
            }
            // viewsReady is 1 only when both looked-up views exist. The floating toolbar is wired
            // up only in that case.
            viewsReady = if (activity.clearButton != null && activity.searchTitleView != null) 1 else 0
            if (activity.floatingToolbar != null && viewsReady != 0) {
                val appBar = activity.appBar
                if (appBar != null) {
                    // When the app bar's state is 4 or 6, the selected-count text is hidden; every
                    // other state shows it.
                    val collapseState = appBar.m0.a
                    if (collapseState != 4 && collapseState != 6) {
                        activity.searchTitleView.visibility = View.VISIBLE
                    } else {
                        activity.searchTitleView.visibility = View.GONE
                    }
                }
                // The third argument follows the branch: 0 for search mode here, 1 in the normal
                // branch.
                floatingAware = BatteryGraphCard(activity, activity.floatingToolbar, 0)
                activity.floatingToolbar.setFloatingAware(floatingAware)
            }
        } else {
            activity.contentContainer = View.inflate(
                activity.activityRef,
                R.layout.action_bar_checkable_custom_view,
                null
            ) as ViewGroup
            activity.subTitleView = activity.contentContainer.findViewById<TextView>(R.id.tvAll)
            activity.searchTitleView = activity.contentContainer.findViewById<TextView>(R.id.selected_text)
            val view = activity.contentContainer.findViewById<TextView>(R.id.selected_text_floating)
            activity.normalTitleView = view
            view.setAccessibilityDelegate(NonClickableDelegate())
            view.setOnClickListener(NoOpClickListener())
            activity.selectAllLayout = activity.contentContainer.findViewById<LinearLayout>(R.id.select_all_layout)
            activity.selectAllLayout.setOnClickListener(ToolbarClickListener(this, 1))
            activity.selectAllCheckBox = activity.contentContainer.findViewById<CheckBox>(R.id.all_checkbox)
            // The selection header and the activity share one checkbox instance, so both refer to
            // the same view.
            activity.selectionHeader.checkBox = activity.selectAllCheckBox
            // The normal layout has no home button, so clearButton is nulled.
            activity.clearButton = null
            val toolbarLayout = activity.floatingToolbar
            if (toolbarLayout != null) {
                toolbarLayout.u(R.id.selected_text)
            }
            viewsReady = if (activity.subTitleView != null && activity.searchTitleView != null && activity.normalTitleView != null) 1 else 0
            if (activity.floatingToolbar != null && viewsReady != 0) {
                val appBar = activity.appBar
                if (appBar != null) {
                    val collapseState = appBar.m0.a
                    // States other than 4 and 6 show the subtitle and selected text and hide the
                    // floating title; 4 or 6 reverse that.
                    if (collapseState != 4 && collapseState != 6) {
                        activity.subTitleView.visibility = View.VISIBLE
                        activity.searchTitleView.visibility = View.VISIBLE
                        activity.normalTitleView.visibility = View.GONE
                    } else {
                        activity.subTitleView.visibility = View.GONE
                        activity.searchTitleView.visibility = View.GONE
                        activity.normalTitleView.visibility = View.VISIBLE
                    }
                }
                floatingAware = BatteryGraphCard(activity, activity.floatingToolbar, 1)
                activity.floatingToolbar.setFloatingAware(floatingAware)
            }
        }
        // Applied after either branch: width wraps the content and height matches the parent.
        activity.contentContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mode.menuInflater.inflate(R.menu.menu_action_mode, menu)
        mode.setCustomView(activity.contentContainer)
        // 4 is View.INVISIBLE, so the regular toolbar keeps its space but is hidden while the
        // custom view shows. onDestroyActionMode sets it back to 0, View.VISIBLE.
        activity.toolbar.visibility = 4
        SharedStateHolder.setMenuDoneTitle(menu, activity.getMode(), activity.activityRef)
        // The done item is enabled only when isAllSelected is true. A menu without menu_done is
        // left as is.
        val doneEnabled = activity.isAllSelected()
        val item: MenuItem? = menu.findItem(R.id.menu_done)
        if (item != null) {
            item.isEnabled = doneEnabled
        }
        activity.isPortrait()
        SharedStateHolder.updateMenuVisibility(
            menu, activity.getMode(), activity.isSelectable(), activity.isSelectAllEnabled()
        )
        // Returning true lets the action mode start.
        return true
    }

    /**
     * Reverses onCreateActionMode. It marks action mode inactive, detaches the floating toolbar
     * entry and listener, nulls every view field, removes the custom view and shows the toolbar
     * again.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        val activity = this.activity
        SemLog.i("DC.SelectListAppCompatActivity", "onDestroyActionMode: " + activity.getMode())
        activity.actionModeActive = false
        if (activity.floatingToolbar != null) {
            // The id removed here matches the one registered for the same mode in
            // onCreateActionMode.
            if (activity.getMode() == SearchMode.SEARCH) {
                activity.floatingToolbar.o0.remove(R.id.search_selected_text)
            } else {
                activity.floatingToolbar.o0.remove(R.id.selected_text)
            }
            // Dropping the floating-aware listener releases the BatteryGraphCard created in
            // onCreateActionMode.
            activity.floatingToolbar.setFloatingAware(null)
        }
        activity.selectAllLayout = null
        activity.selectAllCheckBox = null
        activity.selectionHeader.checkBox = null
        activity.searchTitleView = null
        activity.normalTitleView = null
        activity.subTitleView = null
        activity.clearButton = null
        mode.setCustomView(null)
        activity.toolbar.visibility = 0
        // The mode restore is posted to the toolbar instead of run inline, so TaskRunner kind 0
        // runs after this callback returns. It is posted only while actionModeRunning is true.
        if (activity.actionModeRunning) {
            activity.toolbar.post(TaskRunner(0, this))
        }
    }

    /**
     * Returning false reports that the menu was not changed, so nothing is refreshed on
     * invalidate.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }
}
