/*
 * Drives the select-list action mode for SelectListBaseActivity and keeps the activity's header
 * view fields in step with it. onCreateActionMode inflates one of two custom action bar layouts
 * depending on whether the host is in SEARCH mode, stores its views on the host and sets their
 * visibility from the app bar state. It then installs a SelectModeFloatingCallback whose mode (0
 * for search, 1 otherwise) matches the layout. onDestroyActionMode undoes that setup and nulls
 * every stored view, and menu clicks are forwarded to the listener of the host's active selection
 * helper.
 */
package app.selection

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import app.care.background.TaskRunnable
import menuhelper.ReceiverRegistry
import app.selectlist.SearchMode
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

class SelectModeCallback(@JvmField val host: SelectListBaseActivity) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        SemLog.i("DC.SelectListAppCompatActivity", "onCreateActionMode: " + host.selectMode)

        // In search mode only the title and close button exist; the other host fields are nulled
        // so no view from an earlier mode is reused.
        if (host.selectMode == SearchMode.SEARCH) {
            host.container = View.inflate(
                host.activityContext,
                R.layout.action_bar_checkable_search_custom_view,
                null
            ) as ViewGroup
            host.actionTextView = null
            host.titleView = host.container.findViewById<View>(R.id.search_selected_text) as TextView?
            host.subtitleView = null
            host.searchBar = null
            host.selectAllCheckBox = null
            // The search layout must contain search_home_button, because its click listener is
            // attached with !!.
            host.closeButton = host.container.findViewById<View>(R.id.search_home_button) as ImageButton?
            host.closeButton!!.setOnClickListener(ActionClickListener(this, 0))

            host.floatingToolbar?.u(R.id.search_selected_text)

            // The floating callback is installed only when the toolbar and every view it later
            // dereferences with !! were found.
            if (host.closeButton != null && host.titleView != null && host.floatingToolbar != null) {
                host.appBar?.let {
                    val state = it.m0.a
                    // App bar states 4 and 6 hide the title, the same effect hideSelection has in
                    // mode 0.
                    if (state == 4 || state == 6) {
                        host.titleView!!.visibility = View.GONE
                    } else {
                        host.titleView!!.visibility = View.VISIBLE
                    }
                }
                val floatingCallback = SelectModeFloatingCallback(host, host.floatingToolbar!!, 0)
                host.floatingToolbar!!.setFloatingAware(floatingCallback)
            }
        } else {
            host.container = View.inflate(
                host.activityContext,
                R.layout.action_bar_checkable_custom_view,
                null
            ) as ViewGroup
            // Non-search mode has no close button, and select_all_layout is stored in searchBar;
            // that layout must exist because its click listener is set with !!.
            host.actionTextView = host.container.findViewById<View>(R.id.tvAll) as TextView?
            host.titleView = host.container.findViewById<View>(R.id.selected_text) as TextView?
            host.subtitleView = host.container.findViewById<View>(R.id.selected_text_floating) as TextView?
            host.searchBar = host.container.findViewById<View>(R.id.select_all_layout) as LinearLayout?
            host.searchBar!!.setOnClickListener(ActionClickListener(this, 1))
            host.selectAllCheckBox = host.container.findViewById<View>(R.id.all_checkbox) as CheckBox?
            host.closeButton = null

            host.floatingToolbar?.u(R.id.selected_text)

            if (host.actionTextView != null && host.titleView != null && host.subtitleView != null && host.floatingToolbar != null) {
                host.appBar?.let {
                    val state = it.m0.a
                    // In states 4 and 6 the action text and title are hidden and the floating
                    // subtitle is shown, as hideSelection does in mode 1; other states match
                    // showSelection.
                    if (state == 4 || state == 6) {
                        host.actionTextView!!.visibility = View.GONE
                        host.titleView!!.visibility = View.GONE
                        host.subtitleView!!.visibility = View.VISIBLE
                    } else {
                        host.actionTextView!!.visibility = View.VISIBLE
                        host.titleView!!.visibility = View.VISIBLE
                        host.subtitleView!!.visibility = View.GONE
                    }
                }
                val floatingCallback = SelectModeFloatingCallback(host, host.floatingToolbar!!, 1)
                host.floatingToolbar!!.setFloatingAware(floatingCallback)
            }
        }

        // The custom view wraps its content in width and fills its parent in height.
        host.container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mode.menuInflater.inflate(R.menu.menu_action_mode, menu)
        mode.customView = host.container
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while the custom view
        // takes its place.
        host.toolbar.visibility = View.INVISIBLE

        ReceiverRegistry.setupMenu(menu, host.selectMode, host.activityContext)

        // Done is enabled only in multi-select; a menu without menu_done is left as it is.
        val isActionMenuEnabled = host.isMultiSelect
        val menuItemDone = menu.findItem(R.id.menu_done)
        menuItemDone?.isEnabled = isActionMenuEnabled

        // The result is not used here
        host.isPortrait
        // updateMenu applies editability and select-all availability after setupMenu has
        // configured the menu for the select mode.
        ReceiverRegistry.updateMenu(
            menu,
            host.selectMode,
            host.isEditable,
            host.isSelectAllAvailable
        )

        // Returning true lets the action mode start.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Returning false reports the menu as unchanged, so all menu state has to be set in
        // onCreateActionMode.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        SemLog.i("DC.SelectListAppCompatActivity", "onDestroyActionMode: " + host.selectMode)
        host.actionModeActive = false

        // The floating callback is detached before the view fields are nulled, so it is no longer
        // attached when its !! dereferences would meet null.
        if (host.floatingToolbar != null) {
            if (host.selectMode == SearchMode.SEARCH) {
                // Removes the same title id that onCreateActionMode passed to the toolbar for this
                // mode.
                host.floatingToolbar!!.o0.remove(R.id.search_selected_text)
            } else {
                host.floatingToolbar!!.o0.remove(R.id.selected_text)
            }
            host.floatingToolbar!!.setFloatingAware(null)
        }

        host.searchBar = null
        host.selectAllCheckBox = null
        host.titleView = null
        host.subtitleView = null
        host.actionTextView = null
        host.closeButton = null

        mode.customView = null
        host.toolbar.visibility = View.VISIBLE

        // Posting defers the task to the toolbar's message queue, so it runs after this teardown
        // has finished.
        if (host.actionModeRequested) {
            host.toolbar.post(TaskRunnable(3, this))
        }
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // With no active selection helper, every item is reported as unhandled.
        val helper = host.activeSelectionHelper ?: return false

        return when (item.itemId) {
            R.id.menu_done -> {
                // Done calls onSelectModeStarted and search calls onSelectModeEnded; each returns
                // true only when the helper has a listener, otherwise the click is reported as
                // unhandled.
                return helper.listener?.let {
                    it.onSelectModeStarted()
                    true
                } ?: false
            }
            R.id.menu_search -> {
                return helper.listener?.let {
                    it.onSelectModeEnded()
                    true
                } ?: false
            }
            else -> false
        }
    }
}
