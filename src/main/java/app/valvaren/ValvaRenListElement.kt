/*
 * Runs an app-picking screen built on one AppListBindingBase. It has a normal list (appList) and a
 * search/add list (selectedAppList), each with its own ExcludedAppsAdapter, plus a strip of picked
 * apps (progressList) backed by ExceptedSelectedAdapter. The mode field decides which of the two
 * main lists and adapters is live, through the adapter and recyclerView getters. changeMode sets
 * the mode and then calls updateLayoutOrientation, which rearranges the header for vertical or
 * horizontal layouts and then runs updateSearchState and refreshCounts. setBinding must come
 * before setupSearchView, because nearly every method dereferences binding with !! and
 * setupSearchView creates the adapters that later calls expect.
 */
package app.valvaren

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.picker.features.composable.widget.d_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.ButtonBarHolder
import app.common.ui.FloatingBottomLayoutAttacher
import app.monitor.IncludedLayouts
import app.monitor.IntRanges
import app.monitor.SortSpinnerController
import app.preference.PreferenceActionListener
import app.restrict.MultiDelegate
import app.selectlist.SearchMode
import app.ui.LayoutChangeListener
import app.ui.binding.AppListBindingBase
import app.util.AppIconCache
import app.widget.util2.DisplayUtils
import app.widget.util2.RecyclerLayoutUtils
import app.logging2.SALogger
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity
import com.samsung.android.util.SemLog

/**
 * Subclasses ViewGroup, but onLayout is empty, so it positions no children. activity, owner and
 * actionBar share one activity type. activity supplies context and resources, owner is handed to
 * the adapters' count holders, and actionBar receives the title, menu and action-mode calls.
 */
class ValvaRenListElement(
    @JvmField val activity: ValvaRenListActivity,
    val owner: ValvaRenListActivity,
    @JvmField val appListModel: MultiDelegate,
    val actionBar: ValvaRenListActivity
) : ViewGroup(activity) {

    // Properties
    var mode: SearchMode = SearchMode.NORMAL

    /**
     * Assigned by setBinding. Most methods use binding!!, so it must be set before setupSearchView
     * or any list update.
     */
    @JvmField
    var binding: AppListBindingBase? = null

    /**
     * When the value changes, the search adapter's filter re-runs with that adapter's current
     * query. Assigning the same value triggers no filtering.
     */
    var filterType = 0
        set(value) {
            if (field != value) {
                field = value
                searchAdapter?.let { it.filter.filter(it.searchQuery) }
            }
        }

    // Adapters
    var normalAdapter: ExcludedAppsAdapter? = null
    /**
     * Backs selectedAppList, which is live in SEARCH and ADD modes.
     */
    @JvmField var searchAdapter: ExcludedAppsAdapter? = null
    /**
     * Backs progressList, the strip that mirrors the current picks.
     */
    @JvmField var selectedAdapter: ExceptedSelectedAdapter? = null
    /**
     * Created in setupSearchView; refreshCounts skips it while it is still null.
     */
    var sortController: IncludedLayouts? = null

    /**
     * One icon cache is shared by all three adapters that initializeViews creates.
     */
    val iconLoader: AppIconCache = AppIconCache(activity, R.dimen.winset_list_icon_size)

    // UI Components
    @JvmField var searchView: SearchView? = null
    /**
     * Stays null if attaching the floating search layout fails; updateSearchState and cleanup then
     * skip all search-view work.
     */
    @JvmField var searchViewLayout: ButtonBarHolder? = null
    /**
     * Holds the delayed runnable posted by updateSearchState, so that a later call or cleanup can
     * remove it before it runs.
     */
    var searchRunnable: RunnableDispatch? = null

    // Callbacks
    val normalCallback: ScrollCallback = ScrollCallback(this)
    /**
     * normalCallback and searchCallback are attached to the two main adapters by
     * configureRecyclerView.
     */
    val searchCallback: SearchRunnable = SearchRunnable(this)

    // Computed properties
    private val adapterType: Int
        get() = if (mode == SearchMode.NORMAL) 2001 else 2002

    /**
     * DELETE and NORMAL both count as false, so both use normalAdapter and appList.
     */
    val isSearchOrAddMode: Boolean
        get() = mode == SearchMode.ADD || mode == SearchMode.SEARCH

    /**
     * May be null until initializeViews has run. Many callers apply !! to it.
     */
    val adapter: ExcludedAppsAdapter?
        get() = if (isSearchOrAddMode) searchAdapter else normalAdapter

    /**
     * Falls back to a new empty list when the adapter is missing, so callers can iterate without a
     * null check.
     */
    fun itemsForMode(mode: SearchMode): ArrayList<AppData> =
        when (mode) {
            SearchMode.ADD, SearchMode.SEARCH ->
                searchAdapter?.selectedItems ?: ArrayList()
            else ->
                normalAdapter?.selectedItems ?: ArrayList()
        }

    /**
     * Yields the top margin used by updateSearchViewLayoutParams. In a vertical layout, it returns
     * the bottom edge of the view that selectedAppList's layout manager gives for q(0), but only
     * when that view's type from e is 1002. In every other case it returns 0.
     */
    private val addSearchEmptyTopBoundary: Int
        get() {
            if (DisplayUtils.isVerticalLayout(activity)) {
                // Here binding!! throws if setBinding has not been called.
                val binding = binding!!
                val adapter = binding.selectedAppList.adapter
                val layoutManager = binding.selectedAppList.layoutManager

                if (adapter != null && layoutManager != null) {
                    layoutManager.q(0)?.let { firstChild ->
                        val holder = RecyclerView.X(firstChild)
                        // The position falls back to -1 when there is no holder or the holder's r
                        // is null.
                        val position = holder?.let { h -> h.r?.T(h) ?: -1 } ?: -1

                        if (holder != null && position != -1) {
                            val itemViewType = adapter.e(position)
                            if (itemViewType == 1002) return firstChild.bottom
                        }
                    }
                }
            }
            // Zero means listContainer starts at the top of its frame.
            return 0
        }

    /**
     * Yields the lower edge for listContainer. Example: contentFrame height 800 and a last view
     * with height 100 and top 300 give max(300, 700) = 700. With top 0 the result is 700. With
     * height 0 and top 250 the result is 250. With no view the result is 800.
     */
    private val addSearchEmptyBottomBoundary: Int
        get() {
            val binding = binding!!
            val adapter = binding.selectedAppList.adapter
            val layoutManager = binding.selectedAppList.layoutManager

            if (adapter != null && layoutManager != null) {
                // The last index comes from adapter.c() minus one.
                val lastPosition = adapter.c() - 1
                val contentHeight = binding.contentFrame.height
                val lastView = layoutManager.q(lastPosition)

                if (lastView != null) {
                    val top = lastView.top
                    val height = lastView.height

                    if (height > 0) {
                        // The difference is clamped at 0, so a view taller than the frame cannot
                        // yield a negative boundary.
                        val topDifference = Math.max(contentHeight - height, 0)
                        return if (top > 0) Math.max(top, topDifference)
                        else topDifference
                    }

                    if (top > 0) return top
                }
                return contentHeight
            }

            // Without an adapter or a layout manager, the whole frame height is used.
            return binding.contentFrame.height
        }

    /**
     * Returns null before setBinding. Otherwise it picks the list that matches the current mode,
     * the same way the adapter getter does.
     */
    val recyclerView: RoundedCornerRecyclerView?
        get() {
            val binding = binding ?: return null
            return if (isSearchOrAddMode) binding.selectedAppList else binding.appList
        }

    /**
     * Checks sourceItems, not displayItems. A search whose filter matches nothing therefore does
     * not count as empty; updateEmptyState handles that case separately.
     */
    val isCurrentListEmpty: Boolean
        get() = adapter == null || adapter!!.sourceItems.size == 0

    // ViewGroup methods
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * Releasing the search view here drops the delayed runnable and the query listener when the
     * view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }

    // Setup & Initialization
    fun setBinding(binding: AppListBindingBase) {
        this.binding = binding
    }

    /**
     * initializeViews must run first so the adapters exist before updateLayoutOrientation, at the
     * end, dereferences them.
     */
    fun setupSearchView() {
        initializeViews()

        activity?.let { a ->
            searchViewLayout = FloatingBottomLayoutAttacher.attach(a, R.layout.floating_bottom_search_view)

            searchViewLayout?.let { layout ->
                searchView = layout.rootView.findViewById(R.id.search_view)
                // The search view is kept expanded, and its queries go to SearchQueryListener.
                searchView?.apply {
                    isIconified = false
                    setOnQueryTextListener(SearchQueryListener(this@ValvaRenListElement))
                } ?: SemLog.e(TAG, "setSearchViewLayout: SearchView widget not found in layout!")

                // The floating search layout starts hidden. updateSearchState hides it again
                // whenever the mode leaves SEARCH.
                layout.rootView.visibility = View.GONE
            } ?: SemLog.e(TAG, "setSearchViewLayout: Failed to attach search view layout!")
        }

        val binding = binding!!
        sortController = IncludedLayouts(
            binding.installAppsContainer,
            binding.progressText,
            binding.sortHeader.container
        )
        // The spinner is set up only when the controller supplies one. It starts from the current
        // filterType and reports changes through FilterTypeListenerAdapter.
        val sortSpinner = sortController!!.sortSpinner as SortSpinnerController?
        if (sortSpinner != null) {
            sortSpinner.sortInit(activity, filterType, FilterTypeListenerAdapter(this), R.array.memory_spinner_sort)
            sortSpinner.enableClick()
        }

        updateLayoutOrientation()
    }

    /**
     * Each adapter is created only once, so repeated calls leave existing adapters and their list
     * setup untouched.
     */
    fun initializeViews() {
        val iconCache = iconLoader

        // Normal Adapter
        if (normalAdapter == null) {
            // The normal adapter takes adapterType, which is 2001 in NORMAL mode and 2002
            // otherwise. The search adapter is always built with 2002.
            normalAdapter = ExcludedAppsAdapter(activity, iconCache, adapterType).apply {
                // Index 0 on this ResultObserver and index 1 on the search adapter's observer tell
                // the two adapters' count updates apart.
                countHolder.e(owner, ResultObserver(this@ValvaRenListElement, 0))
            }
            configureRecyclerView(binding!!.appList, normalAdapter!!, LinearLayoutManager(1), normalCallback)
        }

        // Search Adapter
        if (searchAdapter == null) {
            searchAdapter = ExcludedAppsAdapter(activity, iconCache, 2002).apply {
                countHolder.e(owner, ResultObserver(this@ValvaRenListElement, 1))
            }
            configureRecyclerView(binding!!.selectedAppList, searchAdapter!!, LinearLayoutManager(1), searchCallback)
        }

        // Selected Adapter
        if (selectedAdapter == null) {
            selectedAdapter = ExceptedSelectedAdapter(activity, iconCache).apply {
                v(true)
            }
            val adapter = selectedAdapter!!
            // The same listener class that serves the sort spinner is handed to the strip adapter.
            adapter.recyclerHolder = FilterTypeListenerAdapter(this)
            RecyclerLayoutUtils.configureRecycler(binding!!.progressList, adapter, activity)
            // The strip gets an insets listener and a layout-change listener instead of going
            // through configureRecyclerView.
            binding!!.progressList.also { recyclerView ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    recyclerView,
                    PreferenceActionListener(
                        IntConsumerDispatch(this, 1),
                        recyclerView,
                        IntSupplierDispatch(this, 0),
                        3
                    )
                )
                recyclerView.addOnLayoutChangeListener(LayoutChangeListener(1, this))
            }
        }
    }

    /**
     * Applies the shared list setup to both main lists. It wires the layout manager, adapter and
     * scroll callback, turns item animation off, and sets up padding, rounded corners and insets
     * handling.
     */
    fun configureRecyclerView(
        recyclerView: RoundedCornerRecyclerView,
        adapter: ExcludedAppsAdapter,
        layoutManager: LinearLayoutManager,
        callback: RecyclerViewFader
    ) {
        adapter.v(true)
        recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            adapter.callback = callback
            F0(true)
            D0(true)
            C0(true)
            itemAnimator = null
            setHorizontalPaddingEnable(true)
            setHorizontalPadding(activity)
            setRoundedCorners(15)
            ViewCompat.setOnApplyWindowInsetsListener(
                this,
                d_2(2, adapter, recyclerView)
            )
        }
    }

    // Data Management
    fun setDataList(dataList: List<AppData>?) {
        // A null list is ignored, and the previous items stay in place.
        if (dataList == null) return

        // Only the adapter for the current mode receives the data. The other adapter keeps its old
        // items.
        adapter?.setItems(dataList)
        refreshCounts()
    }

    /**
     * Sets hidden = true on every source item whose package name appears in selectedItems.
     * Example: for sources a, b, c and selectedItems [b], only b becomes hidden. Items not listed
     * keep their current flag, and duplicates in the array are harmless.
     */
    fun setSelectedItems(selectedItems: Array<String>) {
        adapter?.let { adapter ->
            for (item in adapter.sourceItems) {
                val pkgUid = item.pkgUid.packageName
                for (selectedPkg in selectedItems) {
                    if (pkgUid == selectedPkg) item.hidden = true
                }
            }
            adapter.updateSelectedCount()
        }
    }

    fun refreshCounts() {
        // The current-mode adapter must exist here, because it is dereferenced with !!.
        sortController?.updateCounts(mode, filterType, adapter!!.sourceItems.size, DisplayUtils.isVerticalLayout(activity))

        // The search list is re-filtered with its own query only while the current list has items.
        searchAdapter?.let { searchAdapter ->
            if (adapter!!.sourceItems.size != 0) searchAdapter.filter.filter(searchAdapter.searchQuery)
        }
    }

    /**
     * The mode must be assigned before the adapter is read below, so that ADD uses searchAdapter.
     */
    fun changeMode(newMode: SearchMode, previousMode: SearchMode) {
        SemLog.d(TAG, "type :$newMode")
        mode = newMode

        actionBar.apply {
            // Every mode other than NORMAL runs inside an action mode. Returning to NORMAL ends
            // the action mode only if one is active.
            if (newMode != SearchMode.NORMAL) startActionMode()
            else if (isActionModeActive) finishActionMode()
        }

        // Entering ADD from any mode except SEARCH clears every displayed item's hidden flag and
        // passes 0 to countHolder.k. Coming back from SEARCH keeps the picks made there.
        if (newMode == SearchMode.ADD && adapter != null && previousMode != SearchMode.SEARCH) {
            adapter!!.apply {
                for (item in displayItems) {
                    if (item != null) item.hidden = false
                }
                countHolder.k(0)
            }
        }

        updateLayoutOrientation()
    }

    // Outside add mode, clears stale selections and refreshes the normal list for the current adapter type.
    fun updateAdapterType() {
        if (mode != SearchMode.ADD) {
            val normal = normalAdapter!!
            val type = adapterType
            // Type 2001 is only produced in NORMAL mode. There, any hidden flags left over from
            // DELETE are cleared before the list refreshes.
            if (type == 2001 && !normal.displayItems.isEmpty()) {
                for (item in normal.displayItems) {
                    if (item != null) item.hidden = false
                }
                normal.f()
            }
            // The comparison has to happen before the assignment below, or it could never detect a
            // change.
            val typeChanged = normal.adapterType != type
            normal.adapterType = type
            normal.rebuildHeaders()
            if (typeChanged) {
                val lastPosition = normal.totalCount - 1
                // The g call needs at least two items, because totalCount 1 gives lastPosition 0
                // and is skipped.
                if (lastPosition > 0) {
                    normal.g(lastPosition)
                }
            }
            // In DELETE mode the normal list scrolls toward the adapter's focusPosition.
            // scrollToPosition ignores negative values.
            if (mode == SearchMode.DELETE) {
                val position = normalAdapter!!.focusPosition
                scrollToPosition(recyclerView, position)
            }
        }
    }

    fun reloadData() {
        val isEmpty = isCurrentListEmpty

        binding!!.apply {
            // Exactly one of the two main lists can be visible, and an empty current list hides
            // both.
            if (!isSearchOrAddMode) {
                selectedAppList.visibility = View.GONE
                appList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            } else {
                appList.visibility = View.GONE
                selectedAppList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        }

        // The strip is emptied and its pending scroll reset before it is refilled from the current
        // picks, so stale entries never remain.
        selectedAdapter!!.apply {
            items.clear()
            pendingScroll = -1
            f()
        }

        adapter!!.let { adapter ->
            if (adapter.selectedItems.isNotEmpty()) {
                selectedAdapter!!.setItems(adapter.selectedItems)
                // The picked-apps container shows only in a horizontal layout outside NORMAL mode.
                // If nothing is picked, its visibility is left as it was.
                if (!DisplayUtils.isVerticalLayout(activity) && mode != SearchMode.NORMAL) {
                    binding!!.excludedAppsContainer.visibility = View.VISIBLE
                    applyHorizontalPadding(true)
                } else {
                    binding!!.excludedAppsContainer.visibility = View.GONE
                    applyHorizontalPadding(false)
                }
            }
        }

        updateEmptyState()
        // This hides the add/search empty view that showEmptyView makes visible.
        binding!!.addSearchEmpty.visibility = View.GONE
        actionBar.updateActionModeMenu(false)
    }

    // Search Functionality
    fun updateSearchState() {
        val recyclerView = recyclerView
        // Checkboxes and the strip's button are on only in SEARCH mode. ADD and DELETE set both to
        // false.
        val shouldBeSearchable = mode == SearchMode.SEARCH

        // The adapter refreshes only when the flag actually changes.
        adapter!!.let { adapter ->
            if (adapter.selectable != shouldBeSearchable) {
                adapter.selectable = shouldBeSearchable
                adapter.f()
            }
        }

        selectedAdapter?.let { adapter ->
            if (adapter.hasButton != shouldBeSearchable) {
                adapter.hasButton = shouldBeSearchable
                adapter.updateFooterHeight()
            }
        }

        // Any previously posted runnable is removed first, so at most one delayed search-view
        // action is pending.
        searchViewLayout?.let { layout ->
            searchView?.let { view ->
                searchRunnable?.let(view::removeCallbacks)
            }

            searchRunnable = null
            FloatingBottomLayoutAttacher.bindScrollableView(layout, this.recyclerView)

            if (shouldBeSearchable) {
                // Entering SEARCH posts RunnableDispatch after 100 ms and keeps a reference to it
                // in searchRunnable.
                searchView?.postDelayed(RunnableDispatch(this@ValvaRenListElement, 0)
                    .also { searchRunnable = it }, 100L)
            } else {
                // When leaving SEARCH, the keyboard is hidden and the query is reset without
                // submitting, but only if the floating layout was showing.
                if (layout.rootView.visibility == View.VISIBLE) {
                    IntRanges.hideKeyboard(searchView)
                    searchView?.let { view ->
                        view.setQuery("", false)
                        view.clearFocus()
                    }
                }
                FloatingBottomLayoutAttacher.setVisible(layout, false)
            }
        }

        // Fading edges are turned on for the strip and the live list in SEARCH mode and turned off
        // otherwise.
        FloatingBottomLayoutAttacher.setRecyclerFadingEdge(binding!!.progressList, shouldBeSearchable)

        FloatingBottomLayoutAttacher.setRecyclerFadingEdge(recyclerView, shouldBeSearchable)
        FloatingBottomLayoutAttacher.updateBottomPadding(recyclerView, 0)
        activity.floatingToolbar?.setRecyclerView(this.recyclerView)
    }

    /**
     * The array is sized to the selection count, and null entries are skipped without shifting.
     * Example: selected items [a, null, b] give [a, b, null].
     */
    fun getCheckedList(): Array<String?> {
        val items = itemsForMode(mode)
        val result = arrayOfNulls<String>(items.size)

        var index = 0
        for (item in items) {
            if (item != null) {
                result[index++] = item.pkgUid.packageName
            }
        }
        return result
    }

    // Selection Management
    fun updateSelectedCount(count: Int) {
        // allSelected is true only when the list is non-empty and every displayed item is hidden.
        // Example: 5 displayed with 5 hidden gives true; 5 displayed with 4 hidden gives false.
        val adapter = adapter!!
        val allSelected = adapter.displayItems.isNotEmpty() &&
                adapter.displayItems.size == adapter.displayItems.filter { it.hidden }.size

        val button = actionBar.selectAllCheckBox
        if (button != null) {
            button.isChecked = allSelected
            button.jumpDrawablesToCurrentState()
        }

        // A count of 0 shows the zero-selection title and disables the done item.
        val hasSelection = count > 0
        val title = if (hasSelection) {
            activity.resources.getQuantityString(R.plurals.count_selected_title, count, count)
        } else {
            activity.resources.getString(R.string.app_sleep_select_apps_zero)
        }

        actionBar.setTitles(activity.resources.getString(R.string.count_selected, count), title)

        actionBar.actionMode?.menu?.findItem(R.id.menu_done)?.isEnabled = hasSelection

        // The picked-apps bar appears only in a horizontal layout with at least one pick.
        // Otherwise it is hidden and the extra padding is removed.
        if (!DisplayUtils.isVerticalLayout(activity) && hasSelection) {
            showSelectionBar()
        } else {
            binding!!.excludedAppsContainer.visibility = View.GONE
            applyHorizontalPadding(false)
        }
    }

    fun setCustomActionBarView(mode: SearchMode) {
        val isEmpty = isCurrentListEmpty

        // The search bar is touched only while an action mode is active. There it shows exactly
        // when the current list has source items.
        actionBar.searchBar?.let { searchBar ->
            if (actionBar.isActionModeActive) {
                searchBar.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            }
        }

        if (mode != SearchMode.NORMAL) {
            // A null count from countHolder.d() is treated as 0.
            val count = adapter!!.countHolder.d() as Int?
            updateSelectedCount(count ?: 0)
        } else {
            actionBar.setTitles("", activity.getString(R.string.apps_to_exclude_from_cleaning))
        }
    }

    fun onSelectAllClicked() {
        val button = actionBar.selectAllCheckBox
        // A missing checkbox is treated as unchecked, so the click selects everything.
        val isChecked = button?.isChecked ?: false

        SemLog.e(TAG, "prechecked : $isChecked")

        adapter?.let { adapter ->
            adapter.setAllChecked(!isChecked)
            selectedAdapter?.setItems(adapter.selectedItems)
        }

        // DELETE mode logs the delete event and screen IDs. Every other mode logs the add IDs.
        val isDeleteMode = mode == SearchMode.DELETE
        val eventId = if (isDeleteMode) {
            activity.getString(R.string.eventID_MemoryExcludeAppsDelete_Select_All)
        } else {
            activity.getString(R.string.eventID_MemoryExcludeAppsAdd_Select_All)
        }
        val screenId = if (isDeleteMode) {
            context.getString(R.string.screenID_Memory_ExcludeApps_Select_Delete)
        } else {
            context.getString(R.string.screenID_Memory_ExcludeApps_Select_Add)
        }

        SALogger.insertEventLog(screenId, eventId)
    }

    // Layout Management
    fun applyHorizontalPadding(enabled: Boolean) {
        binding!!.apply {
            progressList.setPaddingStart(enabled)
            selectedAppList.setPaddingEnd(enabled)
            appList.setPaddingEnd(enabled)
            progressList.setHorizontalPadding(activity)
            appList.setHorizontalPadding(activity)
            selectedAppList.setHorizontalPadding(activity)
        }

        sortController?.let { controller ->
            (controller.titleView as TextView?)?.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * In a vertical layout the header stacks its children: weights drop to 0, the picked container
     * wraps its height (-2 is WRAP_CONTENT), and the strip's view type becomes 1002. In a
     * horizontal layout both containers get width 0 and weight 1, so LinearLayout divides the row
     * by weight. Both adapters must already exist.
     */
    fun updateLayoutOrientation() {
        binding!!.let { binding ->
            val headerParams = binding.listHeader.layoutParams as LinearLayout.LayoutParams
            val excludedParams = binding.excludedAppsContainer.layoutParams as LinearLayout.LayoutParams
            val emptyParams = binding.emptyTextContainer.layoutParams as LinearLayout.LayoutParams

            if (DisplayUtils.isVerticalLayout(activity)) {
                binding.listHeader.orientation = LinearLayout.VERTICAL
                excludedParams.weight = 0f
                excludedParams.height = -2
                excludedParams.width = -1
                emptyParams.weight = 0f
                emptyParams.height = -1
                emptyParams.width = -1

                binding.progressList.isVerticalScrollBarEnabled = false

                // In a vertical layout the picked container is always hidden, and picks are shown
                // through the adapters' selected group instead.
                selectedAdapter!!.setViewType(1002)
                binding.excludedAppsContainer.visibility = View.GONE

                normalAdapter!!.apply {
                    showSelectedGroup = DisplayUtils.shouldShowSelectedGroup(activity)
                    rebuildHeaders()
                }
                searchAdapter!!.apply {
                    showSelectedGroup = DisplayUtils.shouldShowSelectedGroup(activity)
                    rebuildHeaders()
                }

                applyHorizontalPadding(false)

                if (binding.progressList.layoutManager == null) {
                    binding.progressList.layoutManager = LinearLayoutManager(1)
                }
            } else {
                binding.listHeader.orientation = LinearLayout.HORIZONTAL
                excludedParams.weight = 1f
                excludedParams.height = -1
                excludedParams.width = 0
                emptyParams.weight = 1f
                emptyParams.height = -1
                emptyParams.width = 0

                binding.progressList.isVerticalScrollBarEnabled = true

                normalAdapter!!.apply {
                    showSelectedGroup = false
                    rebuildHeaders()
                }
                searchAdapter!!.apply {
                    showSelectedGroup = false
                    rebuildHeaders()
                }

                // A horizontal layout shows the bar only while the current adapter has picks.
                if (adapter!!.selectedItems.isNotEmpty()) {
                    showSelectionBar()
                } else {
                    binding.excludedAppsContainer.visibility = View.GONE
                    applyHorizontalPadding(false)
                }
            }

            // Assigning the params back applies the mutated weights and sizes.
            binding.excludedAppsContainer.layoutParams = excludedParams
            binding.emptyTextContainer.layoutParams = emptyParams
            binding.listHeader.layoutParams = headerParams
        }

        // Runs last so that search state and counts reflect the layout just chosen.
        updateSearchState()
        refreshCounts()
    }

    /**
     * Makes the picked container visible with padding, then hands the strip and container to
     * whenWidthKnown along with IntConsumerDispatch.
     */
    fun showSelectionBar() {
        binding!!.excludedAppsContainer.visibility = View.VISIBLE
        applyHorizontalPadding(true)

        if (selectedAdapter != null) {
            binding?.let { binding ->
                RecyclerLayoutUtils.whenWidthKnown(
                    binding.progressList,
                    binding.excludedAppsContainer,
                    IntConsumerDispatch(this, 0)
                )
            }
        }
    }

    // Helper Methods
    fun scrollToPosition(recyclerView: RoundedCornerRecyclerView?, position: Int) {
        recyclerView?.let { rv ->
            if (position >= 0) {
                rv.layoutManager?.q(position)?.let { view ->
                    val height = rv.height
                    val isVisible = view.top <= height / 2

                    if (!isVisible) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            DispatchRunnable(this@ValvaRenListElement, rv, position, 0),
                            100L
                        )
                    }
                }
            }
        }
    }

    /**
     * noSearchResults means the search adapter has source items but its filter shows none.
     * Example: 10 sources and 0 displayed.
     */
    fun updateEmptyState() {
        val binding = binding ?: return

        val isEmpty = isCurrentListEmpty
        val searchAdapter = searchAdapter
        val noSearchResults = isSearchOrAddMode &&
                searchAdapter != null &&
                searchAdapter.sourceItems.size > 0 &&
                searchAdapter.displayItems.size == 0

        binding.contentFrame.visibility = if (isSearchOrAddMode) View.VISIBLE else View.GONE
        updateEmptyMessage(isEmpty, noSearchResults)

        // The normal-mode view shows only in NORMAL mode, in a horizontal layout, with a non-empty
        // list.
        binding.normalModeView.visibility =
            if (mode == SearchMode.NORMAL && !DisplayUtils.isVerticalLayout(activity) && !isEmpty)
                View.VISIBLE else View.GONE
    }

    fun updateEmptyMessage(isEmpty: Boolean, noSearchResults: Boolean) {
        val binding = binding ?: return

        // No search results shows the in-list "no apps" message and posts RunnableDispatch to run
        // after the content frame's current layout pass.
        if (noSearchResults) {
            binding.titleText.setText(R.string.no_apps)
            binding.listContainer.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            binding.contentFrame.post(RunnableDispatch(this@ValvaRenListElement, 1))
        } else {
            // Otherwise the list message is hidden, and the empty container shows only for a list
            // with no source items.
            binding.listContainer.visibility = View.GONE
            binding.emptyText.setText(R.string.no_apps_to_exclude)
            binding.emptyContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hides every list and the picked container in favour of the add/search empty view, then
     * clears the search adapter.
     */
    fun showEmptyView() {
        binding!!.apply {
            addSearchEmpty.visibility = View.VISIBLE
            excludedAppsContainer.visibility = View.GONE
            appList.visibility = View.GONE
            selectedAppList.visibility = View.GONE
            contentFrame.visibility = if (isSearchOrAddMode) View.VISIBLE else View.GONE
            updateEmptyMessage(false, false)
        }

        searchAdapter!!.setItems(ArrayList<AppData>())
        binding!!.selectedAppList.A0(0)
        actionBar.updateActionModeMenu(true)
    }

    /**
     * The pending runnable is removed before its reference is dropped. The query listener is
     * cleared, and the floating layout is detached.
     */
    private fun cleanup() {
        SemLog.d(TAG, "cleanup: Cleaning up resources")

        searchView?.let { view ->
            searchRunnable?.let { runnable ->
                view.removeCallbacks(runnable)
            }
        }
        searchRunnable = null

        searchView?.apply {
            setOnQueryTextListener(null as SearchView.OnQueryTextListener?)
            searchView = null
        }

        searchViewLayout?.let { layout ->
            FloatingBottomLayoutAttacher.detach(layout, true)
            searchViewLayout = null
        }
    }

    companion object {
        /**
         * TAG is used to prefix this class's log messages.
         */
        private var TAG: String = "ValvaRenListElement"

        /**
         * A hidden item counts as picked. It is added to the strip unless a match by
         * AppDataPredicate(data, 1) is already there, and then the strip's pendingScroll is set to
         * the new last index. An item that is not hidden is removed by AppDataPredicate(data, 0).
         */
        @JvmStatic
        fun updateAppSelection(
            element: ValvaRenListElement,
            data: AppData,
            position: Int
        ) {
            if (data.hidden) {
                element.selectedAdapter!!.let { adapter ->
                    val items = adapter.items
                    val shouldAddItem = items.stream().noneMatch(AppDataPredicate(data, 1))

                    if (shouldAddItem) {
                        items.add(data)
                        adapter.pendingScroll = items.size - 1
                        adapter.fillEmptySpaces()
                        adapter.f()
                    }
                }

                // The strip's A0 call receives the last index even when no item was added.
                val lastIndex = element.selectedAdapter!!.items.size - 1
                element.binding!!.progressList.A0(lastIndex)
            } else {
                element.selectedAdapter!!.let { adapter ->
                    val removed = adapter.items.removeIf(AppDataPredicate(data, 0))

                    if (removed) {
                        adapter.pendingScroll = -1
                        adapter.fillEmptySpaces()
                        adapter.f()
                    }
                }
            }

            // Only the first pick in a vertical layout scrolls the main list toward the tapped
            // position.
            if (element.adapter!!.selectedItems.size == 1 && data.hidden && DisplayUtils.isVerticalLayout(element.activity)) {
                element.scrollToPosition(element.recyclerView, position)
            }
        }

        /**
         * Sizes listContainer to fill the space between the two boundaries. Example: top 120 and
         * bottom 700 give a margin of 120 and a height of 580. A bottom above the top gives height
         * 0.
         */
        @JvmStatic
        fun updateSearchViewLayoutParams(element: ValvaRenListElement) {
            val binding = element.binding!!
            val params = binding.listContainer.layoutParams
            if (params is FrameLayout.LayoutParams) {
                val frameParams = params
                val topMargin = element.addSearchEmptyTopBoundary
                val bottomBoundary = element.addSearchEmptyBottomBoundary
                val calculatedHeight = Math.max(bottomBoundary - topMargin, 0)

                var layoutChanged = false

                if (frameParams.topMargin != topMargin) {
                    frameParams.topMargin = topMargin
                    layoutChanged = true
                }

                if (frameParams.height != calculatedHeight) {
                    frameParams.height = calculatedHeight
                    layoutChanged = true
                }

                // The params are reassigned only after an actual change, so a new layout request
                // happens only when a value moved.
                if (layoutChanged) {
                    binding.listContainer.layoutParams = frameParams
                }
            }
        }
    }
}
